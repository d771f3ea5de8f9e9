package com.norlazo.mobiletranslator.whatsnew.provider

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("unused")
class WhatsNewSettingsProviderFactory(
    private val context: p7.a_2<Context>,
    private val ioDispatcher: p7.a_2<CoroutineDispatcher>,
) : Q5.d_2<WhatsNewSettingsProvider> {
    companion object {
        @JvmStatic
        fun create(
            context: p7.a_2<Context>,
            ioDispatcher: p7.a_2<CoroutineDispatcher>,
        ): WhatsNewSettingsProviderFactory {
            return WhatsNewSettingsProviderFactory(context, ioDispatcher)
        }

        /**
         * get() also goes through this, so both paths build the provider the same way.
         */
        fun createSettingsProvider(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
        ): WhatsNewSettingsProvider {
            return WhatsNewSettingsProvider(context, ioDispatcher)
        }
    }

    override fun get(): WhatsNewSettingsProvider {
        // Each get() builds a new WhatsNewSettingsProvider and nothing caches it, so two calls
        // give two instances over the same file.
        return createSettingsProvider(context.get(), ioDispatcher.get())
    }
}
