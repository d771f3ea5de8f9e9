package com.norlazo.mobiletranslator.ocr.util

import Q5.d_2
import android.content.Context
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.CoroutineDispatcher
import p7.a_2

class OcrDocumentHolderProvider(
    private val context: a_2<Context>,
    private val ioDispatcher: a_2<CoroutineDispatcher>,
    private val tracker: a_2<PageTracker>
) : d_2<OcrDocumentHolder> {

    /**
     * Each call creates a new holder with its own empty document slot. A document stored in one
     * holder is not visible from another.
     */
    override fun get(): OcrDocumentHolder {
        return OcrDocumentHolderProvider.createHolder(context.get(), ioDispatcher.get(), tracker.get())
    }

    companion object {

        /**
         * JvmStatic exposes create to Java callers as a static method.
         */
        @JvmStatic
        fun create(
            context: a_2<Context>,
            ioDispatcher: a_2<CoroutineDispatcher>,
            tracker: a_2<PageTracker>
        ): OcrDocumentHolderProvider {
            return OcrDocumentHolderProvider(context, ioDispatcher, tracker)
        }

        fun createHolder(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
            tracker: PageTracker
        ): OcrDocumentHolder {
            return OcrDocumentHolder(context, ioDispatcher, tracker)
        }
    }
}
