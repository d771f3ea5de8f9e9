/*
 * Builds the auth layer's network and state objects: an OkHttp client with device headers and body
 * logging, a gRPC client aimed at the chosen login environment's backend, the account service
 * client on top of it, the feedback stores behind AuthRepository, and an AppAuth service whose
 * connections come from openConnection. It keeps no state of its own; each call builds new objects
 * from its arguments.
 */
package com.norlazo.auth.di

import account.service.AccountServiceClient
import account.service.AccountServiceClientImpl
import android.content.Context
import android.net.Uri
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.service.DefaultLoginService
import com.norlazo.auth.system.AccountIdSystemImpl
import com.norlazo.auth.system.AuthSystem
import com.norlazo.auth.system.LoginScreenDependencies
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import com.squareup.wire.GrpcClient
import interceptor.DeviceHeaderInterceptor
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.Preconditions
import net.openid.appauth.connectivity.ConnectionBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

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
        // Logs every request and response, headers and body included, through logVerbose under the
        // auth tag at verbose priority.
        val loggingInterceptor = HttpLoggingInterceptor {
            logVerbose(it)
        }.apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }

        // newBuilder leaves the injected client untouched; the device header interceptor runs as
        // an application interceptor, before the network logging interceptor, so logged requests
        // already carry its headers.
        return okHttpClient.newBuilder()
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(deviceHeaderInterceptor)
            .build()
    }

    fun provideLoginEnvironment(loginEnvironmentProvider: CustomEnvironmentProvider): LoginEnvironment =
        runBlocking {
            loginEnvironmentProvider.getCustomEnvironment()
        }

    fun provideGrpcClient(
        environment: LoginEnvironment,
        okHttpClient: OkHttpClient,
    ): GrpcClient {
        // Every AccountServiceClient call built on this client goes to the web_backend_url of the
        // resolved environment.
        return GrpcClient.Builder()
            .client(okHttpClient)
            .baseUrl(environment.web_backend_url)
            .build()
    }

    fun provideAuthRepository(
        loginComponentSystem: FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>,
        ioDispatcher: CoroutineDispatcher,
    ): AuthRepository {
        return DefaultLoginService(loginComponentSystem, ioDispatcher)
    }

    fun provideFeedbackSystem(
        ioDispatcher: CoroutineDispatcher,
        loginSystem: LoginScreenDependencies,
    ): FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent> {
        // Each call makes a new store with its own scope on ioDispatcher, so stores from separate
        // calls share no state.
        return DefaultFeedbackStore(
            CoroutineScope(ioDispatcher),
            loginSystem,
            undeliveredEventHandler = undeliveredEventHandler(),
        )
    }

    fun provideLoginStateTrackerSystem(
        ioDispatcher: CoroutineDispatcher,
        loginStateTrackerSystem: AccountIdSystemImpl,
    ): FeedbackSystem<*, *> {
        // This is the same as provideFeedbackSystem except for the extra SharingStarted.Lazily argument.
        return DefaultFeedbackStore(
            CoroutineScope(ioDispatcher),
            loginStateTrackerSystem,
            started = SharingStarted.Lazily,
            undeliveredEventHandler = undeliveredEventHandler(),
        )
    }

    private fun openConnection(
        info: CommonClientInfo,
        uri: Uri,
    ): HttpURLConnection {
        // Rejects a null uri and any scheme other than https with an exception before a connection
        // is opened; an http uri fails at the second check.
        Preconditions.checkNotNull(uri, "url must not be null")
        Preconditions.checkArgument("https" == uri.scheme, "only https connections are permitted")

        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        // 15 seconds to connect and 10 seconds to read, converted to 15000 and 10000 milliseconds.
        connection.connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
        connection.readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
        // Redirects are not followed, so a 3xx reply comes back to AppAuth as is.
        connection.instanceFollowRedirects = false
        connection.setRequestProperty("User-Agent", info.userAgent)
        return connection
    }

    private fun logVerbose(message: String) {
        logcat("auth", LogPriority.VERBOSE) { message }
    }

    fun provideConnectionBuilder(commonClientInfo: CommonClientInfo): ConnectionBuilder {
        // Binds commonClientInfo into the lambda so every uri AppAuth opens gets the same
        // User-Agent, timeouts and https check.
        return ConnectionBuilder { uri: Uri -> openConnection(commonClientInfo, uri) }
    }

    fun provideAppAuthService(
        context: Context,
        connectionBuilder: ConnectionBuilder,
    ): AuthorizationService {
        // The service's network requests use connectionBuilder instead of AppAuth's default
        // connections.
        val configuration: AppAuthConfiguration =
            AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder)
                .build()
        return AuthorizationService(context, configuration)
    }
}
