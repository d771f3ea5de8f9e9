/*
 * Dagger factory for AccountServiceClient: get() resolves the GrpcClient provider on every call
 * and hands it to AuthModule.provideAuthApi, whose result is checked non-null before it is
 * returned.
 */
package com.norlazo.auth.di

import account.service.AccountServiceClient
import com.squareup.wire.GrpcClient

class AuthApiProvider(
    private val grpcClient: javax.inject.Provider<GrpcClient>,
) : dagger.internal.Factory<AccountServiceClient> {
    override fun get(): AccountServiceClient {
        return provideAuthApi(grpcClient.get())
    }

    companion object {
        @JvmStatic
        fun create(grpcClient: javax.inject.Provider<GrpcClient>): AuthApiProvider {
            return AuthApiProvider(grpcClient)
        }

        fun provideAuthApi(grpcClient: GrpcClient): AccountServiceClient {
            // A null from the module ends in a NullPointerException here rather than an absent
            // client.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideAuthApi(grpcClient),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
