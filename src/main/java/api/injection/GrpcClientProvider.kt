/*
 * Builds a Wire GrpcClient for dependency injection: get() pulls an OkHttpClient and an
 * ApiSettingsProvider from their providers and hands them to NetworkModule2.provideGrpcClient
 * through the companion's null-checking wrapper. Nothing is cached here, so each get() call builds
 * a new client.
 */
package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

class GrpcClientProvider(
    private val okHttpClient: Provider<OkHttpClient>,
    private val settingsProvider: Provider<ApiSettingsProvider>,
) : Factory<GrpcClient> {
    override fun get(): GrpcClient {
        return provideGrpcClient(okHttpClient.get(), settingsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: Provider<OkHttpClient>,
            settingsProvider: Provider<ApiSettingsProvider>,
        ): GrpcClientProvider {
            return GrpcClientProvider(okHttpClient, settingsProvider)
        }

        fun provideGrpcClient(okHttpClient: OkHttpClient, settingsProvider: ApiSettingsProvider): GrpcClient {
            // Throws a NullPointerException with this message if the module returns null, so null
            // never reaches an injection site.
            return Preconditions.checkNotNull(
                NetworkModule2.provideGrpcClient(okHttpClient, settingsProvider),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
