/*
 * Builds WhatsNewSettingsProvider instances in the shape Dagger's Factory expects. The get method
 * resolves both Providers and passes their values to createSettingsProvider, which calls the
 * constructor directly.
 */
package com.norlazo.mobiletranslator.whatsnew.provider

import dagger.internal.Factory
import javax.inject.Provider
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("unused")
class WhatsNewSettingsProviderFactory(
    private val context: Provider<Context>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<WhatsNewSettingsProvider> {
    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>,
        ): WhatsNewSettingsProviderFactory {
            return WhatsNewSettingsProviderFactory(context, ioDispatcher)
        }

        fun createSettingsProvider(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
        ): WhatsNewSettingsProvider {
            return WhatsNewSettingsProvider(context, ioDispatcher)
        }
    }

    /**
     * Each call resolves the Providers again and builds a new WhatsNewSettingsProvider, and
     * nothing here caches it.
     */
    override fun get(): WhatsNewSettingsProvider {
        return createSettingsProvider(context.get(), ioDispatcher.get())
    }
}
