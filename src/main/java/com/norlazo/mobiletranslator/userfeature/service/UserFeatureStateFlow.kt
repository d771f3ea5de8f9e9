/*
 * Merges login state, the consent feature set and account information into one stream of sessions.
 * combine waits for a first value from each of the three sources and then recomputes on any
 * change.
 */
package com.norlazo.mobiletranslator.userfeature.service

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.features.UserSession as UserFeatureSession
import com.norlazo.auth.model.LoginState as LoginState2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

class UserFeatureStateFlow(
    loginService: AuthRepository,
    userFeatureSetProvider: FeatureConsentRepository,
    accountInformationUseCase: AccountInformationUseCase,
) {
    val userFeatureState = combine(
        loginService.state,
        userFeatureSetProvider.consentFlow,
        accountInformationUseCase.accountInformationFlow,
    ) { loginState, featureSet, accountState ->
        when (loginState) {
            LoginState2.LoggedIn -> UserFeatureSession.LoggedIn(featureSet, accountState)
            // No session while the login state is changing
            LoginState2.Changing -> null
            LoginState2.LoggedOut -> UserFeatureSession.LoggedOut(featureSet)
        }
    }.distinctUntilChanged().conflate()
}
