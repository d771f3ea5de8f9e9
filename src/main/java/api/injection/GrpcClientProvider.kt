package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient
import Q5.d_2

/**
 * get() builds a new GrpcClient on every call from the settings current at that moment. Nothing is
 * cached here.
 */
class GrpcClientProvider(
    private val okHttpClient: p7.a_2<OkHttpClient>,
    private val settingsProvider: p7.a_2<ApiSettingsProvider>,
) : d_2<GrpcClient> {
    override fun get(): GrpcClient {
        return provideGrpcClient(okHttpClient.get(), settingsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: p7.a_2<OkHttpClient>,
            settingsProvider: p7.a_2<ApiSettingsProvider>,
        ): GrpcClientProvider {
            return GrpcClientProvider(okHttpClient, settingsProvider)
        }

        /**
         * Shared by get(). Can be called without a provider instance. The message covers a null
         * result from this non-nullable provision.
         */
        fun provideGrpcClient(okHttpClient: OkHttpClient, settingsProvider: ApiSettingsProvider): GrpcClient {
            return Q5.f_2.c(
                NetworkModule2.provideGrpcClient(okHttpClient, settingsProvider),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
