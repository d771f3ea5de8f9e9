/*
 * A Dagger factory that builds UserFeatureStateUseCase from an auth repository and a feature
 * consent repository, both supplied through providers. get resolves both providers and delegates
 * to createUseCase, which wires the instances into the use case. create wraps the providers in a
 * new factory.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider

class UserFeatureStateUseCaseFactory(
    private val loginService: Provider<AuthRepository>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
) : Factory<UserFeatureStateUseCase> {
    /**
     * Nothing is cached, so every call resolves the providers again and returns a new use case.
     */
    override fun get(): UserFeatureStateUseCase = createUseCase(
        loginService = loginService.get(),
        userFeatureSetProvider = userFeatureSetProvider.get()
    )

    companion object {
        @JvmStatic
        fun create(
            loginService: Provider<AuthRepository>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
        ) = UserFeatureStateUseCaseFactory(
            loginService = loginService,
            userFeatureSetProvider = userFeatureSetProvider,
        )

        fun createUseCase(
            loginService: AuthRepository,
            userFeatureSetProvider: FeatureConsentRepository,
        ) = UserFeatureStateUseCase(
            loginService = loginService,
            userFeatureSetProvider = userFeatureSetProvider,
        )
    }
}
