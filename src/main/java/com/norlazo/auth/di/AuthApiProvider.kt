package com.norlazo.auth.di

import account.service.AccountServiceClient
import com.squareup.wire.GrpcClient

/**
 * Every get() call resolves the gRPC client again and wraps it in a new AccountServiceClientImpl.
 */
class AuthApiProvider(
    private val grpcClient: p7.a_2<GrpcClient>,
) : Q5.d_2<AccountServiceClient> {
    override fun get(): AccountServiceClient {
        return provideAuthApi(grpcClient.get())
    }

    companion object {
        @JvmStatic
        fun create(grpcClient: p7.a_2<GrpcClient>): AuthApiProvider {
            // This only stores the provider. Nothing is resolved until get().
            return AuthApiProvider(grpcClient)
        }

        fun provideAuthApi(grpcClient: GrpcClient): AccountServiceClient {
            return Q5.f_2.c(
                AuthModule.provideAuthApi(grpcClient),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
