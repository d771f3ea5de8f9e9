/*
 * Tracks login status, pro status and maximum input length as state, starting from a blocking read
 * and then updated from the login and feature set flows. Events from those flows replace the
 * matching fields in reduce, and checkInput turns the current state into a too-many-characters
 * result or null.
 */
package com.norlazo.mobiletranslator.write.system

import app.translate.model.InputValidationResult
import com.norlazo.auth.AuthRepository
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.write.system.WriteInputValidationSystem.Event.UpdateIsLoggedIn
import account.ServiceLevel
import kotlinx.coroutines.runBlocking

interface WriteInputValidationSystem : FeatureSystem<WriteInputValidationSystem.State, WriteInputValidationSystem.Event> {
    val loginService: AuthRepository
    val userFeatureSetProvider: FeatureConsentRepository

    // Blocks until the current user feature set is known.
    override fun initialState(): State =
        runBlocking {
            val userFeatureSet = userFeatureSetProvider.awaitConsentFlow()
            State(
                isLoggedIn = loginService.loginStateFlow().value,
                isProUser = userFeatureSet.write?.service == ServiceLevel.SERVICE_LEVEL_PRO,
                maxInputLength = userFeatureSet.maxInputLength(),
            )
        }

    override fun State.reduce(event: Event) =
        stateOf(
            when (event) {
                is Event.UpdateIsLoggedIn -> copy(isLoggedIn = event.isLoggedIn)
                is Event.UserFeatureSetChanged -> copy(isProUser = event.isPro, maxInputLength = event.maxInputLength)
            },
        )

    override fun State.subscriptions() =
        setOf(
            ofSubscriptionMapped(loginService::loginStateFlow, ::UpdateIsLoggedIn, LogErrorsPolicy()),
            ofSubscriptionMapped(userFeatureSetProvider::consentFlow, ::updateMaxInputLengthEvent, LogErrorsPolicy()),
        )

    data class State(
        val isLoggedIn: Boolean,
        val isProUser: Boolean,
        val maxInputLength: Int,
    ) {
        fun checkInput(input: String): InputValidationResult? {
            // The limit is inclusive: with maxInputLength 5, a 5-character input yields null, and
            // a 6-character input yields the error carrying 5 and both flags.
            return if (input.length <= maxInputLength) {
                null
            } else {
                InputValidationResult.InputWithTooManyCharacters(
                    maxInputLength,
                    isLoggedIn,
                    isProUser,
                )
            }
        }
    }

    sealed interface Event {
        data class UpdateIsLoggedIn(val isLoggedIn: Boolean) : Event
        data class UserFeatureSetChanged(val maxInputLength: Int, val isPro: Boolean) : Event
    }
}
