/*
 * Dagger factory that builds a UserFeatureService from providers of its two dependencies. get()
 * reads each provider and passes the results to createUserFeatureService, which constructs a new
 * service, so every get() call returns a separate instance. create only wraps the providers and
 * reads none of them.
 */
package com.norlazo.mobiletranslator.userfeature.service

import account.service.AccountServiceClient
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class UserFeatureServiceFactory(
    private val authorizedGrpcCallWrapper: Provider<AuthorizedGrpcCallWrapper>,
    private val accountServiceClient: Provider<AccountServiceClient>,
) : Factory<UserFeatureService> {
    companion object {
        @JvmStatic
        fun create(
            authorizedGrpcCallWrapper: Provider<AuthorizedGrpcCallWrapper>,
            accountServiceClient: Provider<AccountServiceClient>,
        ): UserFeatureServiceFactory = UserFeatureServiceFactory(
            authorizedGrpcCallWrapper,
            accountServiceClient,
        )

        fun createUserFeatureService(
            authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
            accountServiceClient: AccountServiceClient,
        ): UserFeatureService {
            return UserFeatureService(
                authorizedGrpcCallWrapper,
                accountServiceClient,
            )
        }
    }

    /**
     * The providers are read on each call, not when the factory is built.
     */
    override fun get(): UserFeatureService = createUserFeatureService(
        authorizedGrpcCallWrapper.get(),
        accountServiceClient.get(),
    )
}
