/*
 * Models an account-deletion screen as a feature system. Each event goes through reduce, which
 * yields a new State and, for some events, a side effect such as navigation or analytics tracking.
 * subscriptions builds the set of active effect flows from a given state. Account information and
 * consent updates are always included. The delete-account handler is included only while
 * isDeletingAccount is true. Starting or retrying deletion therefore means setting that flag, and
 * the outcome comes back as a success or failure event.
 */
package com.norlazo.mobiletranslator.settings.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.auth.usecase.AccountDeletionUseCase
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.handlerWithArgs2
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

interface AccountDeletionSystem: FeatureSystem<AccountDeletionSystem.State, AccountDeletionSystem.Event>, LifecycleAware, EventSource {

    val accountInformationUseCase: AccountInformationUseCase
    val userFeatureSetProvider: FeatureConsentRepository
    val deleteAccountUseCase: AccountDeletionUseCase

    /**
     * Each of these members delegates to AccountDeletionDefaults and passes the system itself, so
     * the defaults can reach the use cases, dispatch actions and track events.
     */
    override fun initialState(): State = AccountDeletionDefaults.initialState(this)

    override fun State.reduce(event: Event): StateWithSideEffect<State> =
        AccountDeletionDefaults.reduce(this@AccountDeletionSystem, this, event)

    override fun State.subscriptions(): Set<EffectFlow> =
        AccountDeletionDefaults.subscriptions(this@AccountDeletionSystem, this)

    object AccountDeletionDefaults {

        // Reads account information synchronously, so the caller blocks until it is available. All
        // other fields take the State defaults.
        fun initialState(system: AccountDeletionSystem) = State(accountInformation = system.accountInformationUseCase.getAccountInformationBlocking())

        // DeleteAccount only sets isDeletingAccount, and the request runs because subscriptions
        // then include the deletion handler. The succeeded and failed events clear the flag, which
        // drops the handler again, and store the result. Cancel leaves state unchanged and
        // dispatches GoBack. ContactUs clears any shown result before dispatching the link chosen
        // from hasProPlan.
        fun reduce(system: AccountDeletionSystem, state: State, event: Event): StateWithSideEffect<State> = when (event) {
            is Event.UpdateAccountInformation -> stateOf(state.copy(accountInformation = event.accountInformation))
            is Event.Typing -> stateOf(state.copy(enteredEmail = event.newValue))
            is Event.DeleteAccount -> stateOf(state.copy(isDeletingAccount = true))
            is Event.Cancel -> stateWithSideEffect(
                state, system.dispatchAction(GoBack())
            )

            is Event.HasProPlanChanged -> stateOf(state.copy(hasProPlan = event.hasProPlan))
            is Event.ContactUs -> stateWithSideEffect(
                value = state.copy(deletionResult = null),
                system.dispatchAction(supportLinkFor(state.hasProPlan))
            )

            is Event.AccountDeletionSucceeded ->
                stateWithSideEffect(
                    value = state.copy(
                        isDeletingAccount = false,
                        deletionResult = State.DeletionResult.Success
                    ), system.trackEvent(
                        UiEvent.AccountDeletionResult.AccountDeletionSucceeded
                    )
                )

            is Event.AccountDeletionFailed ->
                stateWithSideEffect(
                    value = state.copy(
                        isDeletingAccount = false,
                        deletionResult = State.DeletionResult.Failure
                    ), system.trackEvent(
                        UiEvent.AccountDeletionResult.AccountDeletionFailed
                    )
                )

            is Event.DialogDismissed -> {
                // Clears only the result. isDeletingAccount was already cleared by the outcome
                // event.
                stateOf(state.copy(deletionResult = null))
            }
            is Event.TryAgain -> {
                // Sets the flag again so the deletion handler is re-included, and clears the
                // earlier failure in the same step.
                stateOf(state.copy(isDeletingAccount = true, deletionResult = null))
            }
        }

        fun subscriptions(
            system: AccountDeletionSystem,
            state: State
        ): Set<EffectFlow> {
            // Each account information update becomes an UpdateAccountInformation event, and
            // LogErrorsPolicy handles errors.
            val get = ofSubscriptionMapped(
                system.accountInformationUseCase::accountInformationFlow,
                Event::UpdateAccountInformation,
                LogErrorsPolicy()
            )
            val get1 = ofSubscriptionMapped(
                system.userFeatureSetProvider::consentFlow,
                ::toUiState,
                LogErrorsPolicy()
            )
            // The explicit function type lets the method reference be passed to handlerWithArgs2,
            // which pairs it with the success and failure events.
            val deleteAccount: (Any?, Any?) -> RecoverableFlow<Any?> = system.deleteAccountUseCase::deleteAccount
            val get2 = handlerWithArgs2(
                deleteAccount,
                Event.AccountDeletionSucceeded,
                Event.AccountDeletionFailed
            )

            // setOfNotNull drops the deletion handler when no deletion is in progress. With
            // isDeletingAccount false, the set holds only the two data subscriptions.
            return setOfNotNull(
                get,
                get1,
                if (state.isDeletingAccount) get2 else null
            )
        }
    }

    sealed interface Event {
        data class UpdateAccountInformation(val accountInformation: AccountInformation) : Event
        data class Typing(val newValue: TextFieldValue) : Event
        data object DeleteAccount : Event
        data object Cancel : Event
        data class HasProPlanChanged(val hasProPlan: Boolean) : Event
        data object ContactUs : Event
        data object AccountDeletionSucceeded : Event
        data object AccountDeletionFailed : Event
        data object DialogDismissed : Event
        data object TryAgain : Event
    }

    /**
     * accountInformation has no default, so a State can only be built once account information
     * exists, as initialState does.
     */
    data class State(
        val enteredEmail: TextFieldValue = TextFieldValue(),
        val accountInformation: AccountInformation,
        val isDeletingAccount: Boolean = false,
        val deletionResult: DeletionResult? = null,
        val hasProPlan: Boolean = false
    ) {
        /**
         * The check ignores case, so text that differs from the account email only in letter case
         * still matches. Surrounding whitespace is not trimmed.
         */
        val isEmailMatching
            get() = enteredEmail.text.equals(accountInformation.email, ignoreCase = true)

        /**
         * Requires both a matching email and no deletion in flight. The same flag that disables
         * this also drives the deletion subscription.
         */
        val isDeleteEnabled
            get() = isEmailMatching && isDeletingAccount.not()

        /**
         * A null deletionResult means no result is shown. Only the outcome events set Success or
         * Failure.
         */
        sealed interface DeletionResult {
            data object Success : DeletionResult
            data object Failure : DeletionResult
        }
    }
}
