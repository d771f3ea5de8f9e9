package com.norlazo.mobiletranslator.settings.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.trackEvent
import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.auth.usecase.AccountDeletionUseCase
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.handlerWithArgs2
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.uicomponents.model.GoBackEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

interface AccountDeletionSystem: FeatureSystem<AccountDeletionSystem.Event, AccountDeletionSystem.State>, LifecycleAware, EventSource {

    val accountInformationUseCase: AccountInformationUseCase
    val userFeatureSetProvider: FeatureConsentRepository
    val deleteAccountUseCase: AccountDeletionUseCase

    object AccountDeletionDefaults {

        /**
         * The initial state calls the blocking account-information getter on whichever thread asks
         * for the initial state.
         */
        fun initialState(system: AccountDeletionSystem) = State(accountInformation = system.accountInformationUseCase.getAccountInformationBlocking())

        fun reduce(system: AccountDeletionSystem, state: State, event: Event): StateWithSideEffect<State, Event> = when (event) {
            is Event.UpdateAccountInformation -> stateOf(state.copy(accountInformation = event.accountInformation))
            is Event.Typing -> stateOf(state.copy(enteredEmail = event.newValue))
            is Event.DeleteAccount -> stateOf(state.copy(isDeletingAccount = true))
            is Event.Cancel -> stateWithSideEffect(
                state, system.dispatchAction(GoBackEvent())
            )

            is Event.HasProPlanChanged -> stateOf(state.copy(hasProPlan = event.hasProPlan))
            is Event.ContactUs -> stateWithSideEffect(
                state = state.copy(deletionResult = null),
                system.dispatchAction(supportLinkFor(state.hasProPlan))
            )

            is Event.AccountDeletionSucceeded ->
                stateWithSideEffect(
                    state = state.copy(
                        isDeletingAccount = false,
                        deletionResult = DeletionResult.Success
                    ), system.trackEvent(
                        UiEvent.AccountDeletionResult.AccountDeletionSucceeded
                    )
                )

            is Event.AccountDeletionFailed ->
                stateWithSideEffect(
                    state = state.copy(
                        isDeletingAccount = false,
                        deletionResult = DeletionResult.Failure
                    ), system.trackEvent(
                        UiEvent.AccountDeletionResult.AccountDeletionFailed
                    )
                )

            is Event.DialogDismissed -> {
                // Dismissing clears only the result and leaves the typed email and the deletion
                // flag untouched.
                stateOf(state.copy(deletionResult = null))
            }
            is Event.TryAgain -> {
                // Setting isDeletingAccount again puts the delete handler back into subscriptions,
                // so the deletion is retried. The previous result is cleared at the same step.
                stateOf(state.copy(isDeletingAccount = true, deletionResult = null))
            }
        }

        fun subscriptions(
            system: AccountDeletionSystem,
            state: State
        ): Set<EffectFlow<Event>> {
            // Account information and the pro-plan flag are always subscribed, whatever the state.
            // Their errors are logged rather than ending the system.
            val get = ofSubscriptionMapped(
                system.accountInformationUseCase::accountInfo,
                Event::UpdateAccountInformation,
                LogErrorsPolicy()
            )
            val get1 = ofSubscriptionMapped(
                system.userFeatureSetProvider::userFeatureSet,
                ::hasProChanged,
                LogErrorsPolicy()
            )
            val get2 = handlerWithArgs2(
                system.deleteAccountUseCase::deleteActiveAccount,
                Event.AccountDeletionSucceeded,
                Event.AccountDeletionFailed
            )

            // The delete handler is in the set only while isDeletingAccount is true. DeleteAccount
            // and TryAgain set the flag; Succeeded and Failed clear it. That limits the deletion
            // call to one active request per trigger.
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
        /**
         * State is returned unchanged; the only effect is dispatching GoBackEvent.
         */
        data object Cancel : Event
        data class HasProPlanChanged(val hasProPlan: Boolean) : Event
        data object ContactUs : Event
        data object AccountDeletionSucceeded : Event
        data object AccountDeletionFailed : Event
        data object DialogDismissed : Event
        data object TryAgain : Event
    }

    data class State(
        val enteredEmail: TextFieldValue = TextFieldValue(),
        val accountInformation: AccountInformation,
        val isDeletingAccount: Boolean = false,
        val deletionResult: DeletionResult? = null,
        val hasProPlan: Boolean = false
    ) {
        val isEmailMatching
            get() = enteredEmail.text.equals(accountInformation.email, ignoreCase = true)

        /**
         * Stays false while a deletion is running, so a repeated press cannot start a second
         * request.
         */
        val isDeleteEnabled
            get() = isEmailMatching && isDeletingAccount.not()

        sealed interface DeletionResult {
            data object Success : DeletionResult
            data object Failure : DeletionResult
        }
    }
}
