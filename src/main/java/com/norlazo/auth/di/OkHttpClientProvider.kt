package com.norlazo.auth.di

import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient

/**
 * Every get() call resolves the base client and the interceptor again and derives a client with
 * the logging and device interceptors.
 */
class OkHttpClientProvider(
    private val okHttpClient: p7.a_2<OkHttpClient>,
    private val deviceHeaderInterceptor: p7.a_2<DeviceHeaderInterceptor>,
) : Q5.d_2<OkHttpClient> {
    override fun get(): OkHttpClient {
        return provideOkHttpClient(okHttpClient.get(), deviceHeaderInterceptor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: p7.a_2<OkHttpClient>,
            deviceHeaderInterceptor: p7.a_2<DeviceHeaderInterceptor>,
        ): OkHttpClientProvider {
            // This only stores the providers. Nothing is resolved until get().
            return OkHttpClientProvider(okHttpClient, deviceHeaderInterceptor)
        }

        fun provideOkHttpClient(
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
        ): OkHttpClient {
            return Q5.f_2.c(
                AuthModule.provideOkHttpClient(okHttpClient, deviceHeaderInterceptor),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
