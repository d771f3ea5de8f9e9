/*
 * Combines the login state with the feature consent set to choose an entry limit. The limit is
 * passed through the caller's mapper and returned as a recoverable flow.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.savedtranslations.model.EntryLimit
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.features.ServiceLevels

class UserFeatureStateUseCase(
    private val loginService: AuthRepository,
    private val userFeatureSetProvider: FeatureConsentRepository,
) {
    fun <R> observeState(mapper: (EntryLimit) -> R): RecoverableFlow<R> {
        // combine emits again whenever either source emits, but only after both have emitted at
        // least once.
        return combine(
            loginService.loginStateFlow(),
            userFeatureSetProvider.consentFlow
        ) { isLoggedIn, userFeatureSet ->
            when {
                // The login check comes first, so a logged-out user gets the anonymous limit even
                // if the feature set has a pro feature.
                !isLoggedIn -> EntryLimit.AnonymousLimit(userFeatureSet)
                ServiceLevels.hasProFeature(userFeatureSet) -> EntryLimit.NoLimit
                else -> EntryLimit.TranslateFreeLimit
            }
        }.map { mapper(it) }.catchFlowErrors()
    }
}
