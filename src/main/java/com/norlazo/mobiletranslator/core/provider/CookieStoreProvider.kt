/*
 * Dagger factory for CookieStore: create wraps the context and dispatcher providers, and get
 * resolves both and passes them to newInstance.
 */
package com.norlazo.mobiletranslator.core.provider

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class CookieStoreProvider(
    private val contextProvider: Provider<Context>,
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
) : Factory<CookieStore> {
    companion object {
        @JvmStatic
        fun create(
            contextProvider: Provider<Context>,
            ioDispatcherProvider: Provider<CoroutineDispatcher>,
        ): CookieStoreProvider {
            return CookieStoreProvider(
                contextProvider,
                ioDispatcherProvider,
            )
        }

        /**
         * Builds the store straight from concrete values, for callers that already hold both.
         */
        fun newInstance(context: Context, ioDispatcher: CoroutineDispatcher): CookieStore {
            return CookieStore(context, ioDispatcher)
        }
    }

    /**
     * Each call constructs a new CookieStore, reading the context and dispatcher providers afresh.
     */
    override fun get(): CookieStore {
        return newInstance(
            contextProvider.get(),
            ioDispatcherProvider.get(),
        )
    }
}
