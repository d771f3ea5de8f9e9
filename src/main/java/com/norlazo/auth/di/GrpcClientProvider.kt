/*
 * Dagger factory for GrpcClient: get() resolves the LoginEnvironment and the OkHttpClient and
 * passes them to AuthModule.provideGrpcClient, which points the client at the environment's
 * web_backend_url.
 */
package com.norlazo.auth.di

import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient

class GrpcClientProvider(
    private val environment: javax.inject.Provider<LoginEnvironment>,
    private val okHttpClient: javax.inject.Provider<OkHttpClient>,
) : dagger.internal.Factory<GrpcClient> {
    override fun get(): GrpcClient {
        // The environment is resolved before the HTTP client, in argument order.
        return provideGrpcClient(environment.get(), okHttpClient.get())
    }

    companion object {
        @JvmStatic
        fun create(
            environment: javax.inject.Provider<LoginEnvironment>,
            okHttpClient: javax.inject.Provider<OkHttpClient>,
        ): GrpcClientProvider {
            return GrpcClientProvider(environment, okHttpClient)
        }

        fun provideGrpcClient(
            environment: LoginEnvironment,
            okHttpClient: OkHttpClient,
        ): GrpcClient {
            // A null client from the module is reported as NullPointerException with this message.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideGrpcClient(environment, okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
