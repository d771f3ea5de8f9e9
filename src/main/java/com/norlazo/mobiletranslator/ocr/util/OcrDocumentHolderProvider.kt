/*
 * Supplies OcrDocumentHolder objects to Dagger from providers of a Context, an IO dispatcher and a
 * PageTracker. get() unwraps each provider and delegates to createHolder, caching nothing, so each
 * call yields a new holder with its own empty document slot.
 */
package com.norlazo.mobiletranslator.ocr.util

import android.content.Context
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.CoroutineDispatcher
import dagger.internal.Factory
import javax.inject.Provider

class OcrDocumentHolderProvider(
    private val context: Provider<Context>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val tracker: Provider<PageTracker>
) : Factory<OcrDocumentHolder> {

    override fun get(): OcrDocumentHolder {
        // The stored document lives inside one holder, so code that stores a document and code
        // that later processes it must share the same holder instance.
        return OcrDocumentHolderProvider.createHolder(context.get(), ioDispatcher.get(), tracker.get())
    }

    companion object {

        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>,
            tracker: Provider<PageTracker>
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
