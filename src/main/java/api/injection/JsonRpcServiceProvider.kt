/*
 * Factory that builds the ProductApi Retrofit service. Each get() call resolves all four Provider
 * fields and hands the Json, OkHttpClient and two interceptors to
 * NetworkModule.provideJsonRpcService, so every call yields a freshly built service with its own
 * derived client. create() is only a static constructor, and the companion's provideJsonRpcService
 * wraps the module call in Dagger's null check.
 */
package api.injection

import app.network.termbase.ProductApi
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient
import kotlinx.serialization.json.Json

class JsonRpcServiceProvider(
    private val json: Provider<Json>,
    private val okHttpClient: Provider<OkHttpClient>,
    private val deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
    private val shieldTokenInterceptor: Provider<IntegrityErrorInterceptor>,
) : Factory<ProductApi> {
    override fun get(): ProductApi {
        return provideJsonRpcService(
            json.get(),
            okHttpClient.get(),
            deviceHeaderInterceptor.get(),
            shieldTokenInterceptor.get(),
        )
    }

    companion object {
        /**
         * Only stores the providers; nothing is resolved until get() runs, so a failing dependency
         * surfaces at that point rather than here.
         */
        @JvmStatic
        fun create(
            json: Provider<Json>,
            okHttpClient: Provider<OkHttpClient>,
            deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
            shieldTokenInterceptor: Provider<IntegrityErrorInterceptor>,
        ): JsonRpcServiceProvider =
            JsonRpcServiceProvider(
                json,
                okHttpClient,
                deviceHeaderInterceptor,
                shieldTokenInterceptor,
            )

        /**
         * Throws NullPointerException carrying the message if the module returns null, the same
         * contract as the other providers in this package.
         */
        fun provideJsonRpcService(
            json: Json,
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
            shieldTokenInterceptor: IntegrityErrorInterceptor,
        ): ProductApi =
            Preconditions.checkNotNull(
                NetworkModule.provideJsonRpcService(json, okHttpClient, deviceHeaderInterceptor, shieldTokenInterceptor),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
