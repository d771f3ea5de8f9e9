package com.norlazo.mobiletranslator.userfeature.service

import account.service.AccountServiceClient
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper

class UserFeatureServiceFactory(
    private val authorizedGrpcCallWrapper: p7.a_2<AuthorizedGrpcCallWrapper>,
    private val accountServiceClient: p7.a_2<AccountServiceClient>,
) : Q5.d_2<UserFeatureService> {
    companion object {
        @JvmStatic
        fun create(
            authorizedGrpcCallWrapper: p7.a_2<AuthorizedGrpcCallWrapper>,
            accountServiceClient: p7.a_2<AccountServiceClient>,
        ): UserFeatureServiceFactory = UserFeatureServiceFactory(
            authorizedGrpcCallWrapper,
            accountServiceClient,
        )

        fun createUserFeatureService(
            authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
            accountServiceClient: AccountServiceClient,
        ): UserFeatureService {
            // Builds a new UserFeatureService on every call, with no caching here.
            return UserFeatureService(
                authorizedGrpcCallWrapper,
                accountServiceClient,
            )
        }
    }

    /**
     * Resolves both dependencies again on each get() and builds a fresh UserFeatureService, so two
     * calls never share an instance created here.
     */
    override fun get(): UserFeatureService = createUserFeatureService(
        authorizedGrpcCallWrapper.get(),
        accountServiceClient.get(),
    )
}
