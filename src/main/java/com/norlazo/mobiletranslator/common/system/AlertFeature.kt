/*
 * Models an alert as a small feedback state that can start the select-source-language onboarding
 * and learn when it ends. State keeps whether the alert is shown and its OnboardingKind, and
 * reduce sets one of them per AlertEvent. While the alert is shown with the select-source-language
 * kind, effects() holds one request. OnboardingRequestHandler then posts StartOnboarding to the
 * host's feedback system and watches its state. When that state becomes Idle, the handler emits
 * AlertDismissed, which hides the alert and empties the effect set.
 */
package com.norlazo.mobiletranslator.common.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.model.OnboardingKind
import com.norlazo.mobiletranslator.common.ui.SelectSourceLanguageOnboardingStep
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.scan
import onboarding.OnboardingHost
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState
import onboardingstep.OnboardingStepEvent
import java.util.concurrent.CancellationException

object AlertFeature {

    /** Creates the initial [State] with a hidden alert */
    fun createAlertState(alertType: OnboardingKind): State {
        // Starting hidden keeps effects() empty until AlertShown arrives, even when alertType is
        // already the select-source-language kind.
        return State(showAlert = false, alertType = alertType)
    }

    /**
     * Starts the select source language onboarding and reports when it has been dismissed
     */
    class OnboardingRequestHandler(
        private val onboardingService: OnboardingHost,
    ) : FeedbackEffects<AlertRequest> {

        /**
         * Turns each request into a flow of alert events, or into an empty flow after reporting an
         * exception when the onboarding cannot be joined.
         */
        override fun handle(request: AlertRequest): InfallibleFlow<AlertEvent> {
            return when (request) {
                is AlertRequest.ShowSelectSourceLanguageOnboarding -> {
                    val steps = listOf<OnboardingScreen>(SelectSourceLanguageOnboardingStep)
                    if (steps.isEmpty()) {
                        reportException(IllegalArgumentException("onboardingSteps must not be empty"))
                        InfallibleFlow.empty()
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val system = onboardingService.system as FeedbackSystem<OnboardingState, OnboardingEvent>
                        // The snapshot is read before StartOnboarding is posted, so both the
                        // conflict check and the first-step choice see the state from before this
                        // request.
                        val currentState = system.state.value
                        // The step lists are compared with list equality, so a running onboarding
                        // with an equal list is joined rather than rejected.
                        if (currentState is OnboardingState.Active && currentState.onboardingSteps != steps) {
                            reportException(IllegalStateException("There is already an active onboarding with other onboarding steps"))
                            InfallibleFlow.empty()
                        } else {
                            // StartOnboarding is posted even when an equal onboarding is already
                            // active.
                            system.scope.post(OnboardingEvent.StartOnboarding(steps))
                            // For an active onboarding, the step at its current index is used, so
                            // the wait below matches what is already on screen; an Idle one starts
                            // at index 0.
                            val firstStep = when (currentState) {
                                is OnboardingState.Active -> steps[currentState.activeStepIndex]
                                is OnboardingState.Idle -> steps.first()
                            }
                            // Waits until the first step is on screen, then tracks until the onboarding ends
                            system.state
                                .dropWhile { it.activeStep != firstStep }
                                .scan<OnboardingState, OnboardingStepEvent<*>>(OnboardingStepEvent.Shown(firstStep)) { stepEvent, state ->
                                    try {
                                        // The scan keeps the latest step event. Example: states
                                        // Active(select step) then Idle turn the seed Shown into
                                        // Shown, then Hidden. After drop(1) and
                                        // distinctUntilChanged, only one Hidden is mapped to
                                        // AlertDismissed.
                                        when (state) {
                                            is OnboardingState.Active -> {
                                                val step = state.activeStep
                                                if (step is SelectSourceLanguageOnboardingStep) {
                                                    OnboardingStepEvent.Shown(step)
                                                } else {
                                                    // Other steps keep the previous event, so they count
                                                    // as neither shown nor hidden.
                                                    stepEvent
                                                }
                                            }

                                            is OnboardingState.Idle -> OnboardingStepEvent.Hidden(stepEvent.screen)
                                        }
                                    } catch (e: Exception) {
                                        // Any exception here keeps the previous event, so the scan
                                        // itself never fails the flow.
                                        stepEvent
                                    }
                                }
                                .drop(1)
                                .distinctUntilChanged()
                                .mapNotNull<OnboardingStepEvent<*>, AlertEvent> { stepEvent ->
                                    when (stepEvent) {
                                        is OnboardingStepEvent.Hidden -> AlertEvent.AlertDismissed
                                        is OnboardingStepEvent.Shown -> null
                                    }
                                }
                                .onCompletion { cause ->
                                    if (cause is CancellationException) {
                                        // Dismiss is sent only when collection is cancelled.
                                        // Normal completion and errors send nothing.
                                        system.scope.send(OnboardingEvent.Dismiss)
                                    }
                                }
                                .catchFlowErrors()
                        }
                    }
                }
            }
        }
    }

    /** External entry points of our system to allow reaction to user actions and system effects */
    sealed interface AlertEvent {
        /**
         * Emitted by the handler when the onboarding becomes Idle. It sets showAlert to false.
         */
        object AlertDismissed : AlertEvent
        /**
         * Together with the select-source-language kind, this makes effects() request the
         * onboarding.
         */
        object AlertShown : AlertEvent
        /**
         * Changes only alertType and keeps showAlert, so switching kinds while the alert is shown
         * can add or drop the request.
         */
        data class UpdateAlertType(val alertType: OnboardingKind) : AlertEvent
    }

    /** Requests of our system to model the effects of our feature */
    sealed interface AlertRequest : Equatable {
        /**
         * As a data object, every state that wants the onboarding yields an equal request.
         */
        data object ShowSelectSourceLanguageOnboarding : AlertRequest
    }

    /** Declares what data we manage in our state and manage the reduction of the data */
    data class State(val showAlert: Boolean, val alertType: OnboardingKind) :
        FlowFeedbackState<AlertEvent> {

        /**
         * Example: showAlert true with DIALOG gives true; a hidden alert or any other kind gives
         * false.
         */
        val isDialog: Boolean = showAlert && alertType == OnboardingKind.DIALOG

        /**
         * Computed once per State instance and used only by effects().
         */
        private val isSelectSourceLanguageOnboarding: Boolean =
            showAlert && alertType == OnboardingKind.SELECT_SOURCE_LANGUAGE_ONBOARDING

        override fun reduce(
            event: AlertEvent): State {
            // Each event changes one field and copies the other unchanged.
            return when (event) {
                is AlertEvent.AlertShown -> copy(
                    showAlert = true,
                )

                is AlertEvent.AlertDismissed -> copy(
                    showAlert = false,
                )

                is AlertEvent.UpdateAlertType -> copy(
                    alertType = event.alertType,
                )
            }
        }

        /**
         * Holds the single request while isSelectSourceLanguageOnboarding is true; otherwise the
         * set is empty.
         */
        override fun effects(): Set<AlertRequest> =
            setOfNotNull(
                AlertRequest.ShowSelectSourceLanguageOnboarding.takeIf { isSelectSourceLanguageOnboarding }
            )
    }
}
