/*
 * Supplies the OkHttpClient used for the voice calls. get() resolves a base OkHttpClient and a
 * DeviceHeaderInterceptor from their providers and passes them to NetworkModule2.provideHttpClient
 * through the null-checking companion function. Each get() produces a newly derived client, and
 * nothing is kept between calls.
 */
package api.injection

import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

class HttpClientProvider(
    private val okHttpClient: Provider<OkHttpClient>,
    private val deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        return provideHttpClient(
            okHttpClient.get(),
            deviceHeaderInterceptor.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: Provider<OkHttpClient>,
            deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
        ): HttpClientProvider {
            return HttpClientProvider(okHttpClient, deviceHeaderInterceptor)
        }

        fun provideHttpClient(
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
        ): OkHttpClient {
            // A null result from the module fails here with a NullPointerException carrying this
            // message, instead of being handed to injection sites.
            return Preconditions.checkNotNull(
                NetworkModule2.provideHttpClient(okHttpClient, deviceHeaderInterceptor),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
