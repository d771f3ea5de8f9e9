package api.injection

import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient
import Q5.d_2

class HttpClientProvider(
    private val okHttpClient: p7.a_2<OkHttpClient>,
    private val deviceHeaderInterceptor: p7.a_2<DeviceHeaderInterceptor>,
) : d_2<OkHttpClient> {
    /**
     * Both dependencies are fetched on every call, and each call yields a new client derived from
     * the injected one.
     */
    override fun get(): OkHttpClient {
        return provideHttpClient(
            okHttpClient.get(),
            deviceHeaderInterceptor.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: p7.a_2<OkHttpClient>,
            deviceHeaderInterceptor: p7.a_2<DeviceHeaderInterceptor>,
        ): HttpClientProvider {
            return HttpClientProvider(okHttpClient, deviceHeaderInterceptor)
        }

        /**
         * Shared by get() and callable statically. The message covers a null result, which this
         * provision must never return.
         */
        fun provideHttpClient(
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
        ): OkHttpClient {
            return Q5.f_2.c(
                NetworkModule2.provideHttpClient(okHttpClient, deviceHeaderInterceptor),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
