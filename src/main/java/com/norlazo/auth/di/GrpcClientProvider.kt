package com.norlazo.auth.di

import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import com.squareup.wire.GrpcClient
import okhttp3.OkHttpClient

/**
 * Every get() call resolves the environment and the OkHttp client and builds a new GrpcClient. The
 * base URL comes from that environment.
 */
class GrpcClientProvider(
    private val environment: p7.a_2<LoginEnvironment>,
    private val okHttpClient: p7.a_2<OkHttpClient>,
) : Q5.d_2<GrpcClient> {
    override fun get(): GrpcClient {
        return provideGrpcClient(environment.get(), okHttpClient.get())
    }

    companion object {
        @JvmStatic
        fun create(
            environment: p7.a_2<LoginEnvironment>,
            okHttpClient: p7.a_2<OkHttpClient>,
        ): GrpcClientProvider {
            // This only stores the providers. Nothing is built until get().
            return GrpcClientProvider(environment, okHttpClient)
        }

        fun provideGrpcClient(
            environment: LoginEnvironment,
            okHttpClient: OkHttpClient,
        ): GrpcClient {
            return Q5.f_2.c(
                AuthModule.provideGrpcClient(environment, okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
