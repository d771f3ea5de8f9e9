package com.norlazo.auth.di

import account.service.AccountServiceClient
import account.service.AccountServiceClientImpl
import android.content.Context
import android.net.Uri
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.service.DefaultLoginService
import com.norlazo.auth.system.AccountIdSystemImpl
import com.norlazo.auth.system.LoginScreenDependencies
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.UndeliveredEvents
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import com.squareup.wire.GrpcClient
import interceptor.DeviceHeaderInterceptor
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.L_2
import kotlinx.coroutines.flow.M_2
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient

object AuthModule {
    fun provideAuthApi(
        grpcClient: GrpcClient,
    ): AccountServiceClient {
        return AccountServiceClientImpl(grpcClient)
    }

    fun provideOkHttpClient(
        okHttpClient: OkHttpClient,
        deviceHeaderInterceptor: DeviceHeaderInterceptor,
    ): OkHttpClient {
        // Every log line goes through logVerbose, so nothing is written unless the verbose level
        // is enabled.
        val loggingInterceptor = O9.a_2 {
            logVerbose(it)
        }.apply {
            c(O9.a_2.a_3.BODY)
        }

        // The logging interceptor and the device header interceptor are added to a client derived
        // from the injected one.
        return okHttpClient.B()
            .b(loggingInterceptor)
            .a(deviceHeaderInterceptor)
            .c()
    }

    /**
     * runBlocking holds the calling thread until getCustomEnvironment returns, so calling this on
     * the main thread stalls it.
     */
    fun provideLoginEnvironment(loginEnvironmentProvider: CustomEnvironmentProvider): LoginEnvironment =
        runBlocking {
            loginEnvironmentProvider.getCustomEnvironment()
        }

    fun provideGrpcClient(
        environment: LoginEnvironment,
        okHttpClient: OkHttpClient,
    ): GrpcClient {
        // The base URL is taken from the environment once, when the client is built. A later
        // environment change needs a new client.
        return GrpcClient.Builder()
            .client(okHttpClient)
            .baseUrl(environment.web_backend_url)
            .build()
    }

    fun provideAuthRepository(
        loginComponentSystem: FeedbackSystem<*, *>,
        ioDispatcher: L_2,
    ): AuthRepository {
        return DefaultLoginService(loginComponentSystem, ioDispatcher)
    }

    fun provideFeedbackSystem(
        ioDispatcher: L_2,
        loginSystem: LoginScreenDependencies,
    ): FeedbackSystem<*, *> {
        return DefaultFeedbackStore(
            ioDispatcher,
            loginSystem,
            UndeliveredEvents.undeliveredEventHandler(),
        )
    }

    fun provideLoginStateTrackerSystem(
        ioDispatcher: L_2,
        loginStateTrackerSystem: AccountIdSystemImpl,
    ): FeedbackSystem<*, *> {
        // This is the same as provideFeedbackSystem except for the extra M_2.a.c() argument.
        return DefaultFeedbackStore(
            ioDispatcher,
            loginStateTrackerSystem,
            UndeliveredEvents.undeliveredEventHandler(),
            M_2.a.c(),
        )
    }

    private fun openConnection(
        info: CommonClientInfo,
        uri: Uri,
    ): HttpURLConnection {
        // Both checks run before any network access. A non-https URI never opens a connection.
        w9.g_2.e(uri, "url must not be null")
        w9.g_2.b("https" == uri.scheme, "only https connections are permitted")

        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        // Timeouts are in milliseconds: 15 s connect is 15000 and 10 s read is 10000.
        connection.connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
        connection.readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
        // Redirects are not followed, so a 3xx response reaches the caller unchanged.
        connection.instanceFollowRedirects = false
        connection.setRequestProperty("User-Agent", info.userAgent)
        return connection
    }

    private fun logVerbose(message: String) {
        val level = v9.b_2.VERBOSE
        val logger = v9.d_2.a.a()
        if (logger.b(level)) {
            logger.a(level, "auth", message)
        }
    }

    fun provideConnectionBuilder(commonClientInfo: CommonClientInfo): y9.a_2 {
        // Every connection opened this way gets the https check, the timeouts and the client's
        // user agent.
        return y9.a_2 { uri: Uri -> openConnection(commonClientInfo, uri) }
    }

    fun provideAppAuthService(
        context: Context,
        connectionBuilder: y9.a_2,
    ): AuthorizationService {
        // The authorization service opens its HTTP connections through connectionBuilder.
        val configuration: w9.a_2 =
            w9.a_2.b_2().b(connectionBuilder)
                .a()
        return AuthorizationService(context, configuration)
    }
}
