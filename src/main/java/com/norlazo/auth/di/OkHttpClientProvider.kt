/*
 * Dagger factory for the auth OkHttpClient: get() resolves the base OkHttpClient and
 * DeviceHeaderInterceptor and passes them to AuthModule.provideOkHttpClient, which derives a new
 * client with device headers and verbose body logging while leaving the base client unchanged.
 */
package com.norlazo.auth.di

import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient

class OkHttpClientProvider(
    private val okHttpClient: javax.inject.Provider<OkHttpClient>,
    private val deviceHeaderInterceptor: javax.inject.Provider<DeviceHeaderInterceptor>,
) : dagger.internal.Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        // Each call derives a new client from the base.
        return provideOkHttpClient(okHttpClient.get(), deviceHeaderInterceptor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: javax.inject.Provider<OkHttpClient>,
            deviceHeaderInterceptor: javax.inject.Provider<DeviceHeaderInterceptor>,
        ): OkHttpClientProvider {
            return OkHttpClientProvider(okHttpClient, deviceHeaderInterceptor)
        }

        fun provideOkHttpClient(
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
        ): OkHttpClient {
            // A null client from the module is reported as NullPointerException with this message.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideOkHttpClient(okHttpClient, deviceHeaderInterceptor),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
