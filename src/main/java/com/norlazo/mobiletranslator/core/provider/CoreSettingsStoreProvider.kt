/*
 * Dagger factory that produces CoreSettingsProvider: it keeps providers for the context and IO
 * dispatcher and resolves them only when get is called.
 */
package com.norlazo.mobiletranslator.core.provider

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class CoreSettingsStoreProvider(
    private val contextProvider: Provider<Context>,
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
) : Factory<CoreSettingsProvider> {
    companion object {
        @JvmStatic
        fun create(
            contextProvider: Provider<Context>,
            ioDispatcherProvider: Provider<CoroutineDispatcher>,
        ): CoreSettingsStoreProvider {
            return CoreSettingsStoreProvider(
                contextProvider,
                ioDispatcherProvider,
            )
        }

        /**
         * Direct construction path that get uses; callers with concrete values can call it without
         * providers.
         */
        fun newInstance(context: Context, ioDispatcher: CoroutineDispatcher): CoreSettingsProvider {
            return CoreSettingsProvider(context, ioDispatcher)
        }
    }

    /**
     * Each call builds a new CoreSettingsProvider instance.
     */
    override fun get(): CoreSettingsProvider {
        return newInstance(
            contextProvider.get(),
            ioDispatcherProvider.get(),
        )
    }
}
