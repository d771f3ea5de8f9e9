/*
 * Holds the construction logic that the provider classes delegate to. The base OkHttpClient gains
 * logging and a device-header interceptor, and a GrpcClient wraps a client at the URL taken from
 * ApiSettings. VoiceAdapterAppClient then wraps that GrpcClient as the VoiceService.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient
import voice.adapter.app.VoiceAdapterAppClient
import voice.adapter.app.VoiceService
import api.settings.ApiSettings
import interceptor.DeviceHeaderInterceptor
import java.time.Duration
import logcat.LogPriority
import logcat.LogcatLogger
import okhttp3.logging.HttpLoggingInterceptor

internal object NetworkModule2 {
    fun provideGrpcClient(okHttpClient: OkHttpClient, settingsProvider: ApiSettingsProvider): GrpcClient {
        // A null or blank voice_url falls back to the default URL.
        val baseUrl =
            (settingsProvider.readFirstBlocking() as ApiSettings).voice_url?.takeIf { it.isNotBlank() }
                ?: "https://voice.service.example"

        return GrpcClient.Builder().client(okHttpClient).baseUrl(baseUrl).build()
    }

    fun provideHttpClient(
        okHttpClient: OkHttpClient,
        deviceHeaderInterceptor: DeviceHeaderInterceptor,
    ): OkHttpClient {
        val loggingInterceptor =
            HttpLoggingInterceptor {
                    message ->
                logVerbose(message)
            }
            .apply { level = HttpLoggingInterceptor.Level.HEADERS }

        // A zero read timeout disables the timeout, so long streams are not cut off. The
        // application-level device interceptor runs before the network logger, so the logged
        // headers include the ones it adds.
        return okHttpClient.newBuilder()
            .readTimeout(Duration.ofMinutes(0))
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(deviceHeaderInterceptor)
            .build()
    }

    fun provideVoiceService(grpcClient: GrpcClient): VoiceService {
        return VoiceAdapterAppClient(grpcClient)
    }

    private fun logVerbose(message: String) {
        LogcatLogger.logger.let { logger ->
            if (logger.isLoggable(LogPriority.VERBOSE)) {
                logger.log(LogPriority.VERBOSE, "voice", message)
            }
        }
    }
}
