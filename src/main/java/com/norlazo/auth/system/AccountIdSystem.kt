/*
 * Keeps the logged-in account id as feature state and reports session and account changes to
 * analytics. The id is read once through the blocking getter to seed the state, and afterwards
 * only changed ids arrive. Two subscriptions feed the reducer: session starts from the session id
 * provider, and changed ids from the account information flow. The reducer turns each event into a
 * new state plus an optional tracking side effect. The helpers object holds all the logic, and
 * implementations only delegate to it, passing themselves in.
 */
package com.norlazo.auth.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import app.account.accountIdOrNull
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.core.provider.SessionIdProvider
import com.norlazo.mobiletranslator.core.usecase.onSessionStart
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Tracks session starts, logins and logouts together with the id of the logged-in account.
 */
interface AccountIdSystem : FeatureSystem<AccountIdSystem.State, AccountIdSystem.AccountIdEvent>, LifecycleAware {
    /**
     * A null loggedInAccountId means no account is known, and the reducer then skips session-start
     * and logout tracking.
     */
    data class State(
        val loggedInAccountId: String?,
    )

    sealed interface AccountIdEvent {
        data object SessionStarted: AccountIdEvent

        data class AccountIdChanged(
            val accountId: String?,
        ): AccountIdEvent
    }

    val accountInformationUseCase: AccountInformationUseCase
    val sessionIdProvider: SessionIdProvider
    /**
     * observeChanges subscribes to this flow, and each value it emits becomes an AccountIdChanged
     * event.
     */
    fun changedAccountId(): Flow<String?>
    fun stateFrom(accountInformation: AccountInformation): State

    object AccountIdSystemHelpers {
        // Only emits changes of the account id, not the current one.
        fun accountIdFlow(system: AccountIdSystem): Flow<String?> =
            system.accountInformationUseCase.accountInformationFlow
                .map { it.accountIdOrNull }
                .distinctUntilChanged()
                .drop(1)

        /**
         * Seeds the state from the stored account information. Because accountIdFlow drops its
         * first value, that same id is not delivered again as a change event.
         */
        fun currentState(system: AccountIdSystem): State =
            system.stateFrom(system.accountInformationUseCase.getAccountInformationBlocking())

        fun stateFrom(
            system: AccountIdSystem,
            accountInfo: AccountInformation
        ): AccountIdSystem.State = AccountIdSystem.State(accountInfo.account_id)

        fun reduce(
            system: AccountIdSystem,
            state: AccountIdSystem.State,
            event: AccountIdSystem.AccountIdEvent
        ): StateWithSideEffect<AccountIdSystem.State> =
            when (event) {
                is AccountIdSystem.AccountIdEvent.SessionStarted -> {
                    // A session start is tracked only while an id is known. With a null id, intent
                    // is null and the state comes back unchanged with no side effect.
                    val intent = state.loggedInAccountId?.let {
                        system.trackEvent(UiEvent.SessionEvent.SessionStarted(it))
                    }
                    state.toStateAndEvent(intent)
                }
                is AccountIdSystem.AccountIdEvent.AccountIdChanged -> {
                    // Example: state "a" with event null gives state null and tracks
                    // LoggedOut("a"). State null with event null tracks nothing. Event "b" tracks
                    // LoggedIn("b") whatever the previous id was.
                    val newState = state.copy(loggedInAccountId = event.accountId)
                    val sideEffect = if (event.accountId == null) {
                        state.loggedInAccountId?.let {
                            system.trackEvent(UiEvent.SessionEvent.LoggedOut(it))
                        }
                    } else system.trackEvent(UiEvent.SessionEvent.LoggedIn(event.accountId))
                    newState.toStateAndEvent(sideEffect)
                }
            }

        /**
         * The state argument is not read, so every state gets the same two subscriptions. Session
         * starts map to the fixed SessionStarted object, and each changed id is wrapped in
         * AccountIdChanged under LogErrorsPolicy.
         */
        fun observeChanges(
            system: AccountIdSystem,
            state: AccountIdSystem.State,
        ): Set<EffectFlow> =
            setOf(
                flowWith(system.sessionIdProvider::onSessionStart, AccountIdSystem.AccountIdEvent.SessionStarted),
                ofSubscriptionMapped(
                    system::changedAccountId,
                    AccountIdSystem.AccountIdEvent::AccountIdChanged,
                    LogErrorsPolicy()
                )
            )
    }
}
