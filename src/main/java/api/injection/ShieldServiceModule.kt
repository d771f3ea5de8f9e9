/*
 * Builds the ShieldTokenApi Retrofit service, whose base URL comes from the API settings at the
 * moment of creation. It reuses NetworkModule's JSON media type and uses a client derived from the
 * injected one, with no read timeout, a device header interceptor and a network-level body logger.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenApi
import interceptor.DeviceHeaderInterceptor
import java.time.Duration
import logcat.LogPriority
import logcat.LogcatLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json

object ShieldServiceModule {

        fun createShieldService(json: Json, okHttpClient: OkHttpClient, deviceHeaderInterceptor: DeviceHeaderInterceptor, apiSettingsProvider: ApiSettingsProvider): ShieldTokenApi {
        val logging = HttpLoggingInterceptor { message: String ->
            val level = LogPriority.VERBOSE
            // Messages are forwarded only when the logger accepts VERBOSE, under the "shield" tag.
            val logger = LogcatLogger.logger
            if (logger.isLoggable(level)) {
                logger.log(level, "shield", message)
            }
        }
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Settings are read once here, so a later change to shield_url affects only services built
        // afterwards; a null shield_url falls back to the default host.
        val url: String = with(apiSettingsProvider.readFirstBlocking()) {
            shield_url ?: "https://shield.example"
        }

        return Retrofit.Builder()
            .client(
                okHttpClient.newBuilder()
                    .readTimeout(Duration.ZERO)
                    .addNetworkInterceptor(logging)
                    .addInterceptor(deviceHeaderInterceptor)
                    .build(),
            )
            .addConverterFactory(json.asConverterFactory(NetworkModule.mediaType))
            .baseUrl(url)
            .build()
            .create(ShieldTokenApi::class.java)
    }
}
