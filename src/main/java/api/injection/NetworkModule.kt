/*
 * Builds the app's networking objects: a lenient Json configuration, two Retrofit services
 * (TermbaseService and ProductApi) on the PRO base URL, and pass-through bindings that expose
 * repository factories as RequestExecutor. Both service builders derive a client from the injected
 * OkHttpClient via newBuilder, add their interceptors, and log traffic to logcat under their own
 * tag. The provider classes in this package call these functions behind a null check, and nothing
 * here caches, so each call makes a new Json or service.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package api.injection

import app.network.termbase.ProductApi
import app.network.termbase.TermbaseService
import com.norlazo.mobiletranslator.deeplapi.service.BadnessInterceptor
import com.norlazo.mobiletranslator.deeplapi.service.RequestExecutor
import com.norlazo.mobiletranslator.deeplapi.service.SuggestionsRepository
import com.norlazo.mobiletranslator.deeplapi.service.TranslationService
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import config.ApiEnvironment.PRO
import interceptor.DeviceHeaderInterceptor
import logcat.LogPriority
import logcat.logcat
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json

object NetworkModule {

    /**
     * Parsed once; mediaType exposes this same instance so ShieldServiceModule sends an identical
     * content type.
     */
    private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    val mediaType: MediaType
        get() = JSON_MEDIA_TYPE

    fun provideTermbaseFactory(factory: SuggestionsRepository.Factory): RequestExecutor {
        return factory
    }

    fun provideTermbaseService(
        json: Json,
        okHttpClient: OkHttpClient,
        deviceHeaderInterceptor: DeviceHeaderInterceptor,
        shieldTokenInterceptor: IntegrityErrorInterceptor
    ): TermbaseService {
        val logging = HttpLoggingInterceptor { message: String ->
            logcat("Termbase", LogPriority.VERBOSE) { message }
        }
        // BODY logs the headers and the full request and response bodies, all at VERBOSE.
        logging.level = HttpLoggingInterceptor.Level.BODY

        return Retrofit.Builder()
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(deviceHeaderInterceptor)
                    .addNetworkInterceptor(logging)
                    .addInterceptor(shieldTokenInterceptor)
                    .build(),
            )
            .addConverterFactory(json.asConverterFactory(JSON_MEDIA_TYPE))
            .baseUrl(PRO.url)
            .build()
            .create(TermbaseService::class.java)
    }

    fun provideJson(): Json {
        // ignoreUnknownKeys tolerates extra response fields, isLenient accepts non-strict JSON
        // such as unquoted strings, and explicitNulls = false leaves null properties out on encode
        // and reads absent ones as null.
        return Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }

    fun provideJsonRpcFactory(factory: TranslationService.TranslationServiceProvider): RequestExecutor {
        return factory
    }

    fun provideJsonRpcService(
        json: Json,
        okHttpClient: OkHttpClient,
        deviceHeaderInterceptor: DeviceHeaderInterceptor,
        shieldTokenInterceptor: IntegrityErrorInterceptor
    ): ProductApi {
        val logging = HttpLoggingInterceptor { message: String ->
            logcat("JsonRPC", LogPriority.VERBOSE) { message }
        }
        logging.level = HttpLoggingInterceptor.Level.BODY

        return Retrofit.Builder()
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(BadnessInterceptor())
                    .addInterceptor(deviceHeaderInterceptor)
                    .addInterceptor(shieldTokenInterceptor)
                    .addNetworkInterceptor(logging)
                    .build(),
            )
            .addConverterFactory(json.asConverterFactory(JSON_MEDIA_TYPE))
            .baseUrl(PRO.url)
            .build()
            .create(ProductApi::class.java)
    }
}
