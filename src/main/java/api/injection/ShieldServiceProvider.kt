/*
 * Factory for ShieldTokenApi: get() resolves the Json, OkHttpClient, DeviceHeaderInterceptor and
 * ApiSettingsProvider providers on each call and passes them to
 * ShieldServiceModule.createShieldService. Every call therefore builds a new service and reads the
 * settings again to pick the base URL. create() only wraps the four providers, and
 * provideShieldService adds the non-null check.
 */
package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient
import kotlinx.serialization.json.Json

class ShieldServiceProvider(
    private val json: Provider<Json>,
    private val okHttpClient: Provider<OkHttpClient>,
    private val deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
    private val apiSettingsProvider: Provider<ApiSettingsProvider>
) : Factory<ShieldTokenApi> {
    /**
     * The settings read that chooses the base URL happens synchronously inside this call, on the
     * caller's thread.
     */
    override fun get(): ShieldTokenApi {
        return provideShieldService(
            json.get(),
            okHttpClient.get(),
            deviceHeaderInterceptor.get(),
            apiSettingsProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            json: Provider<Json>,
            okHttpClient: Provider<OkHttpClient>,
            deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
            apiSettingsProvider: Provider<ApiSettingsProvider>
        ) = ShieldServiceProvider(json, okHttpClient, deviceHeaderInterceptor, apiSettingsProvider)

        /**
         * Throws NullPointerException with the message if the module returns null.
         */
        fun provideShieldService(
            json: Json,
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
            apiSettingsProvider: ApiSettingsProvider
        ): ShieldTokenApi = Preconditions.checkNotNull(
            ShieldServiceModule.createShieldService(json, okHttpClient, deviceHeaderInterceptor, apiSettingsProvider),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
