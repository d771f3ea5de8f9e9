/*
 * Builds the experimentation network stack in four steps. The environment is loaded from an
 * ExperimentationSettingsReader, and a copy of the app's OkHttpClient gets a body-level logging
 * interceptor. A GrpcClient then joins that client with the environment's base URL, and an
 * ExperimentationClient wraps the GrpcClient as the ExperimentationService. The Dagger factories
 * in this package each call one of these functions and null-check the result.
 */
package com.norlazo.mobiletranslator.experimentation.di

import com.norlazo.mobiletranslator.experimentation.provider.ExperimentationSettingsReader
import com.squareup.wire.GrpcClient
import experimentation.ExperimentationClient
import experimentation.ExperimentationService
import experimentation2.BaseUrlProvider
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ExperimentationModule {
    // Blocks the calling thread until the environment has been loaded.
    fun provideExperimentationEnvironment(experimentationEnvironmentProvider: ExperimentationSettingsReader): BaseUrlProvider =
        runBlocking {
            experimentationEnvironmentProvider.loadExperimentation()
        }

    fun provideGrpcClient(
        okHttpClient: OkHttpClient,
        experimentationEnvironment: BaseUrlProvider
    ): GrpcClient {
        // The base URL is read once here, so the built client keeps the value the environment had
        // at that moment.
        return GrpcClient.Builder()
            .client(okHttpClient)
            .baseUrl(experimentationEnvironment.baseUrl)
            .build()
    }

    fun provideLoggingOkHttpClient(
        okHttpClient: OkHttpClient
    ): OkHttpClient {
        val logging = object: HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logGRPCMessage(message)
            }
        }
        // Logs full request and response bodies of the gRPC calls.
        val loggingInterceptor = HttpLoggingInterceptor(logging)
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // The passed client is left without the interceptor, and the new client shares its
        // connection pool and dispatcher.
        return okHttpClient.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    fun provideExperimentationService(
        grpcClient: GrpcClient
    ): ExperimentationService {
        return ExperimentationClient(grpcClient)
    }

    private fun logGRPCMessage(message: String) {
        // Skipped when verbose output is off; messages are logged under the tag "sGRPC".
        logcat("sGRPC", LogPriority.VERBOSE) { message }
    }
}
