/*
 * Dagger factory that builds a UserFeatureStateFlow from providers of the auth repository, the
 * consent repository and the account information use case. create stores the three providers
 * without reading them. get() reads each provider and hands the results to
 * createUserFeatureStateFlow, which constructs a new instance per call.
 */
package com.norlazo.mobiletranslator.userfeature.service

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

class UserFeatureStateFactory(
    private val loginService: javax.inject.Provider<AuthRepository>,
    private val userFeatureSetProvider: javax.inject.Provider<FeatureConsentRepository>,
    private val accountInformationUseCase: javax.inject.Provider<AccountInformationUseCase>,
) : dagger.internal.Factory<UserFeatureStateFlow> {
    companion object {
        @JvmStatic
        fun create(
            loginService: javax.inject.Provider<AuthRepository>,
            userFeatureSetProvider: javax.inject.Provider<FeatureConsentRepository>,
            accountInformationUseCase: javax.inject.Provider<AccountInformationUseCase>,
        ): UserFeatureStateFactory = UserFeatureStateFactory(
            loginService,
            userFeatureSetProvider,
            accountInformationUseCase,
        )

        fun createUserFeatureStateFlow(
            loginService: AuthRepository,
            userFeatureSetProvider: FeatureConsentRepository,
            accountInformationUseCase: AccountInformationUseCase,
        ): UserFeatureStateFlow {
            return UserFeatureStateFlow(
                loginService,
                userFeatureSetProvider,
                accountInformationUseCase,
            )
        }
    }

    /**
     * Each call returns a separate UserFeatureStateFlow, and its combined flow is cold, so
     * collectors of each instance start their own collection of the three sources.
     */
    override fun get(): UserFeatureStateFlow = createUserFeatureStateFlow(
        loginService.get(),
        userFeatureSetProvider.get(),
        accountInformationUseCase.get(),
    )
}
