package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient
import voice.adapter.app.VoiceAdapterAppClient
import voice.adapter.app.VoiceService
import api.settings.ApiSettings
import interceptor.DeviceHeaderInterceptor
import java.time.Duration
import v9.b_2

internal object NetworkModule2 {
    fun provideGrpcClient(okHttpClient: OkHttpClient, settingsProvider: ApiSettingsProvider): GrpcClient {
        // A missing or blank voiceUrl falls back to the fixed default host, so the base URL is
        // never empty. The cast throws if the settings are not ApiSettings.
        val baseUrl =
            (settingsProvider.getSettings() as ApiSettings).voiceUrl?.takeIf { it.isNotBlank() }
                ?: "https://voice.service.example"

        return GrpcClient.Builder().client(okHttpClient).baseUrl(baseUrl).build()
    }

    fun provideHttpClient(
        okHttpClient: OkHttpClient,
        deviceHeaderInterceptor: DeviceHeaderInterceptor,
    ): OkHttpClient {
        val loggingInterceptor =
            O9.a_2 {
                    message ->
                logVerbose(message)
            }
            .apply { c(O9.a_2.a_3.HEADERS) }

        // newBuilder() derives from the injected client, so the result shares its connection pool
        // and dispatcher but keeps its own interceptors.
        return okHttpClient.newBuilder()
            .X(Duration.ofMinutes(0))
            .b(loggingInterceptor)
            .a(deviceHeaderInterceptor)
            .build()
    }

    fun provideVoiceService(grpcClient: GrpcClient): VoiceService {
        return VoiceAdapterAppClient(grpcClient)
    }

    private fun logVerbose(message: String) {
        v9.d_2.a.a().let { logger ->
            if (logger.b(b_2.VERBOSE)) {
                logger.a(v9.b_2.VERBOSE, "voice", message)
            }
        }
    }
}
