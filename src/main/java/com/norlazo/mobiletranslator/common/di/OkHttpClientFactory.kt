/*
 * A Dagger Factory for OkHttpClient. get() resolves the TracingInterceptor and CookieJar Providers
 * and passes them to AppModule.provideHttpClient through the static provideHttpClient, which
 * rejects a null result. Each get() builds a separate client with its own connection pool and
 * dispatcher.
 */
package com.norlazo.mobiletranslator.common.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import app.tracing.TracingInterceptor

class OkHttpClientFactory(
    tracingInterceptor: Provider<TracingInterceptor>,
    cookieJar: Provider<CookieJar>
) : Factory<OkHttpClient> {
    private val tracingInterceptorSourceProvider: Provider<TracingInterceptor> = tracingInterceptor

    private val cookieJarSourceProvider: Provider<CookieJar> = cookieJar

    override fun get(): OkHttpClient {
        // The CookieJar comes from its own Provider, so whether it is shared with other clients
        // depends on how that Provider is bound.
        return provideHttpClient(tracingInterceptorSourceProvider.get(), cookieJarSourceProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            tracingInterceptor: Provider<TracingInterceptor>,
            cookieJar: Provider<CookieJar>
        ): OkHttpClientFactory {
            return OkHttpClientFactory(tracingInterceptor, cookieJar)
        }

        fun provideHttpClient(tracingInterceptor: TracingInterceptor, cookieJar: CookieJar): OkHttpClient {
            return Preconditions.checkNotNull(
                AppModule.provideHttpClient(tracingInterceptor, cookieJar),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
