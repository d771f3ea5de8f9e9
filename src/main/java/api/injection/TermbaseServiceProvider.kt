/*
 * Factory for the TermbaseService Retrofit client. On every get() it resolves the Json,
 * OkHttpClient, device header and shield token interceptor providers and hands them to
 * NetworkModule.provideTermbaseService, so each call builds a new service on a client derived from
 * the injected one. create() is a plain static constructor that leaves all resolution to get(),
 * and provideTermbaseService wraps the module call in Dagger's null check.
 */
package api.injection

import app.network.termbase.TermbaseService
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import interceptor.DeviceHeaderInterceptor
import okhttp3.OkHttpClient
import kotlinx.serialization.json.Json

class TermbaseServiceProvider(
    private val json: Provider<Json>,
    private val okHttpClient: Provider<OkHttpClient>,
    private val deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
    private val shieldTokenInterceptor: Provider<IntegrityErrorInterceptor>,
) : Factory<TermbaseService> {
    /**
     * The shield token interceptor is resolved here as well, so a Provider that creates new
     * instances gives each built service its own interceptor.
     */
    override fun get(): TermbaseService {
        return provideTermbaseService(
            json.get(),
            okHttpClient.get(),
            deviceHeaderInterceptor.get(),
            shieldTokenInterceptor.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            json: Provider<Json>,
            okHttpClient: Provider<OkHttpClient>,
            deviceHeaderInterceptor: Provider<DeviceHeaderInterceptor>,
            shieldTokenInterceptor: Provider<IntegrityErrorInterceptor>,
        ): TermbaseServiceProvider =
            TermbaseServiceProvider(
                json,
                okHttpClient,
                deviceHeaderInterceptor,
                shieldTokenInterceptor,
            )

        /**
         * Throws NullPointerException with the message if the module returns null.
         */
        fun provideTermbaseService(
            json: Json,
            okHttpClient: OkHttpClient,
            deviceHeaderInterceptor: DeviceHeaderInterceptor,
            shieldTokenInterceptor: IntegrityErrorInterceptor,
        ): TermbaseService =
            Preconditions.checkNotNull(
                NetworkModule.provideTermbaseService(
                    json,
                    okHttpClient,
                    deviceHeaderInterceptor,
                    shieldTokenInterceptor,
                ),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
