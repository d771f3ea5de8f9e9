/*
 * A Dagger Factory that yields a CookieJar. get() pulls the current CookieStorePersistor from its
 * Provider and passes it through provideCookieJar to AppModule.provideCookieJar, so each get()
 * call builds a new jar.
 */
package com.norlazo.mobiletranslator.common.di

import com.norlazo.mobiletranslator.core.provider.CookieStorePersistor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.CookieJar

class CookieJarFactory(
    cookieStorePersistor: Provider<CookieStorePersistor>
) : Factory<CookieJar> {
    private val cookieStorePersistorProvider: Provider<CookieStorePersistor> = cookieStorePersistor

    override fun get(): CookieJar {
        return provideCookieJar(cookieStorePersistorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(cookieStorePersistor: Provider<CookieStorePersistor>): CookieJarFactory {
            return CookieJarFactory(cookieStorePersistor)
        }

        fun provideCookieJar(cookieStorePersistor: CookieStorePersistor): CookieJar {
            // Throws NullPointerException with this message if the module returns null, so callers
            // never receive a null jar.
            return Preconditions.checkNotNull(
                AppModule.provideCookieJar(cookieStorePersistor),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
