/*
 * Builds ImageSessionHolder instances for dependency injection: get reads the context and
 * dispatcher from their providers and passes them to createHolder, so each call returns a new
 * holder.
 */
package com.norlazo.mobiletranslator.ocr.util

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class ImageSessionHolderFactory(private val context: Provider<Context>, private val ioDispatcher: Provider<CoroutineDispatcher>) :
    Factory<ImageSessionHolder> {
    companion object Creator {
        @JvmStatic
        fun createFactory(context: Provider<Context>, ioDispatcher: Provider<CoroutineDispatcher>): ImageSessionHolderFactory {
            return ImageSessionHolderFactory(context, ioDispatcher)
        }

        fun createHolder(context: Context, ioDispatcher: CoroutineDispatcher): ImageSessionHolder {
            return ImageSessionHolder(context, ioDispatcher)
        }
    }

    override fun get(): ImageSessionHolder {
        // Both providers are read on every call, not when the factory is built.
        return createHolder(context.get(), ioDispatcher.get())
    }

}
