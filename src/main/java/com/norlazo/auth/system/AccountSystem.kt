/*
 * Keeps the account email and login flag as feature state. It is seeded synchronously from the
 * account information use case and the auth repository, then kept current by two subscriptions.
 * Each new AccountInformation or login value becomes an event that the reducer folds into state
 * without any side effect. Implementations delegate to AccountSystemHelpers, passing themselves.
 */
package com.norlazo.auth.system

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

interface AccountSystem : FeatureSystem<AccountSystem.State, AccountSystem.AccountSystemEvent> {
    /**
     * Both helpers that fill accountMailAddress store null for a blank email instead of an empty
     * string.
     */
    data class State(
        val accountMailAddress: String?,
        val isLoggedIn: Boolean
    )

    sealed interface AccountSystemEvent {
        data class AccountInformationChanged(
            val accountInformation: AccountInformation,
        ) : AccountSystemEvent

        data class LoginStateChanged(val isLoggedIn: Boolean): AccountSystemEvent
    }

    val loginService: AuthRepository
    val accountInformationUseCase: AccountInformationUseCase

    object AccountSystemHelpers {
        /**
         * runBlocking holds the calling thread until loginStateFlow emits once. If that flow never
         * emits, this call does not return.
         */
        fun currentState(system: AccountSystem) = State(
            accountMailAddress = system.accountInformationUseCase.getAccountInformationBlocking()
                .email.ifBlank { null },
            isLoggedIn = runBlocking { system.loginService.loginStateFlow().first() }
        )

        fun reduce(
            system: AccountSystem,
            state: State,
            event: AccountSystemEvent
        ): StateWithSideEffect<State> =
            when (event) {
                is AccountSystemEvent.AccountInformationChanged -> state.copy(
                    accountMailAddress = event.accountInformation.email.ifBlank { null }
                ).toOnlyState()

                is AccountSystemEvent.LoginStateChanged -> state.copy(
                    isLoggedIn = event.isLoggedIn
                ).toOnlyState()
            }

        /**
         * Unlike accountIdFlow, these flows keep their first value. The values already read in
         * currentState may therefore arrive again as events, and reducing them leaves the state as
         * it was.
         */
        fun observeChanges(
            system: AccountSystem,
            state: State
        ): Set<EffectFlow> = setOf(
            ofSubscriptionMapped(
                system.accountInformationUseCase::accountInformationFlow,
                AccountSystemEvent::AccountInformationChanged,
                LogErrorsPolicy()
            ),
            ofSubscriptionMapped(
                system.loginService::loginStateFlow,
                AccountSystemEvent::LoginStateChanged,
                LogErrorsPolicy()
            )
        )
    }
}
