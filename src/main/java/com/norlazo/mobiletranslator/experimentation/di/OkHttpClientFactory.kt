/*
 * Supplies the logging OkHttpClient to Dagger. Each get takes the plain client from its provider
 * and returns the copy that ExperimentationModule.provideLoggingOkHttpClient builds with a
 * body-level interceptor.
 */
package com.norlazo.mobiletranslator.experimentation.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

public class OkHttpClientFactory(private val
    okHttpClient: Provider<OkHttpClient>) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        return provideOkHttpClient(okHttpClient.get())
    }

    public companion object {
        @JvmStatic
        public fun create(okHttpClient: Provider<OkHttpClient>):
            OkHttpClientFactory = OkHttpClientFactory(okHttpClient)

        /**
         * Each call builds a new client, so every get yields a distinct instance with one more
         * interceptor than its input.
         */
        public fun provideOkHttpClient(
            okHttpClient: OkHttpClient
        ): OkHttpClient =
                Preconditions.checkNotNull(
                    ExperimentationModule.provideLoggingOkHttpClient(okHttpClient),
                    "Cannot return null from a non-@Nullable @Provides method"
                )

    }
}
