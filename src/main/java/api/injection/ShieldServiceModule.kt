package api.injection

import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenApi
import converter.ConverterFactory
import interceptor.DeviceHeaderInterceptor
import java.time.Duration
import logging.LogLevel
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import serialization.Json

object ShieldServiceModule {

        /**
         * Builds a new Retrofit client and ShieldTokenApi on every call. Nothing is cached in this
         * module.
         */
        fun createShieldService(json: Json, okHttpClient: OkHttpClient, deviceHeaderInterceptor: DeviceHeaderInterceptor, apiSettingsProvider: ApiSettingsProvider): ShieldTokenApi {
        val logging = HttpLoggingInterceptor { message: String ->
            val level = LogLevel.VERBOSE
            val logger = Logger.current()
            if (logger.isLoggable(level)) {
                logger.log(level, "shield", message)
            }
        }
        // BODY logs the full headers and bodies of shield calls. The lines reach the logger only
        // when it accepts VERBOSE.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Settings are read once, at build time, so a later shieldUrl change needs a new service.
        // Only a null shieldUrl falls back to the default.
        val url: String = with(apiSettingsProvider()) {
            shieldUrl ?: "https://shield.example"
        }

        // newBuilder() leaves the injected okHttpClient unchanged, so the additions below apply
        // only to this service.
        return Retrofit.Builder()
            .client(
                okHttpClient.newBuilder()
                    .X(Duration.ZERO)
                    .b(logging)
                    .a(deviceHeaderInterceptor)
                    .build(),
            )
            .addConverterFactory(ConverterFactory.create(json, NetworkModule.mediaType))
            .baseUrl(url)
            .build()
            .create(ShieldTokenApi::class.java)
    }
}
