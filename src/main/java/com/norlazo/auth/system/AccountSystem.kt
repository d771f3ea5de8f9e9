package com.norlazo.auth.system

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.RequestParameter
import com.norlazo.flowfeedback.model.asState
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

interface AccountSystem : FeatureSystem<AccountSystem.State, AccountSystem.AccountSystemEvent> {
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
         * Blocks the calling thread twice: once for a synchronous account read, and once until
         * isLoggedIn emits its first value. Do not call it where blocking is not allowed.
         */
        fun currentState(system: AccountSystem) = State(
            accountMailAddress = system.accountInformationUseCase.getAccountInformationBlocking()
                .email,
            isLoggedIn = runBlocking { system.loginService.isLoggedIn.first() }
        )

        /**
         * Pure state update with no side effect. Each event changes only its own field. A blank
         * email is stored as null, so consumers never see an empty address.
         */
        fun reduce(
            system: AccountSystem,
            state: State,
            event: AccountSystemEvent
        ): com.norlazo.flowfeedback.model.State<State, RecoverableFunCaller?> =
            when (event) {
                is AccountSystemEvent.AccountInformationChanged -> state.copy(
                    accountMailAddress = event.accountInformation.email.ifBlank { null }
                ).asState()

                is AccountSystemEvent.LoginStateChanged -> state.copy(
                    isLoggedIn = event.isLoggedIn
                ).asState()
            }

        /**
         * The two sources are observed independently, and errors in either are logged under
         * LogErrorsPolicy. The state argument does not affect which subscriptions are made.
         */
        fun observeChanges(
            system: AccountSystem,
            state: State
        ): Set<RequestParameter<AccountSystemEvent, Flow<AccountSystemEvent>>> = setOf(
            system.accountInformationUseCase::accountInfo
                .ofSubscriptionMapped(
                    AccountSystemEvent::AccountInformationChanged,
                    logErrorsPolicy = LogErrorsPolicy()
                ),
            system.loginService::isLoggedIn
                .ofSubscriptionMapped(
                    AccountSystemEvent::LoginStateChanged,
                    logErrorsPolicy = LogErrorsPolicy()
                )
        )
    }
}
