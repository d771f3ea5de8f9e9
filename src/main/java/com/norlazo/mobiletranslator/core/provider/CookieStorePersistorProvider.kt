/*
 * Dagger factory that wraps the CookieStore from the injected provider in a CookieStorePersistor.
 */
package com.norlazo.mobiletranslator.core.provider

import dagger.internal.Factory
import javax.inject.Provider

class CookieStorePersistorProvider(
    private val cookieStoreProvider: Provider<CookieStore>,
) : Factory<CookieStorePersistor> {
    companion object {
        @JvmStatic
        fun create(cookieStoreProvider: Provider<CookieStore>): CookieStorePersistorProvider {
            return CookieStorePersistorProvider(cookieStoreProvider)
        }

        fun newInstance(cookieStore: CookieStore): CookieStorePersistor {
            return CookieStorePersistor(cookieStore)
        }
    }

    /**
     * Asks the provider on every call, so the persistor gets whatever store instance that provider
     * hands out.
     */
    override fun get(): CookieStorePersistor {
        return newInstance(cookieStoreProvider.get())
    }
}
