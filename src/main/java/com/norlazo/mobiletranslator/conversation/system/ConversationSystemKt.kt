/*
 * Bridges the conversation use case and the onboarding host into flows for the conversation
 * system. filterByIdentifier follows one participant through every use-case emission.
 * startOnboarding starts a one-step onboarding that shows the voice-not-supported alert, then
 * turns the onboarding state flow into Event.DismissAlert emissions once the alert is hidden.
 * Cancelling the returned flow sends Dismiss to the onboarding and waits for it.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.system.ConversationSystem2.Event
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.conversation.model.findParticipant
import com.norlazo.mobiletranslator.conversation.ui.VoiceNotSupportedAlert
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.logException
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import kotlinx.coroutines.flow.*
import onboarding.OnboardingHost
import onboardingstep.OnboardingStepEvent
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState
import java.util.concurrent.CancellationException

/**
 * Applies findParticipant to the participants of every emission without filtering, so this emits
 * on each use-case state change, even when the change concerns other participants.
 */
fun ConversationUseCase.filterByIdentifier(
    identifier: ParticipantIdentifier,
) : Flow<Participant> = subscribe().map {
    it.participants.findParticipant(identifier)
}

fun OnboardingHost.startOnboarding(
    participant: Participant
): RecoverableFlow<Event> {
    val onboardingSteps: List<OnboardingScreen> = listOf(VoiceNotSupportedAlert(participant))

    if (onboardingSteps.isEmpty()) {
        logException(IllegalArgumentException("onboardingSteps must not be empty"))
        return RecoverableFlow.empty()
    }

    val currentState = system.state.value as OnboardingState

    // An onboarding that is already running with the same steps is allowed through, while one with
    // different steps is left untouched and an empty flow is returned.
    if (
        currentState is OnboardingState.Active &&
        currentState.onboardingSteps != onboardingSteps
    ) {
        logException(
            IllegalStateException("There is already an active onboarding with other onboarding steps")
        )
        return RecoverableFlow.empty()
    }

    system.scope.post(OnboardingEvent.StartOnboarding(onboardingSteps))

    // When joining an active onboarding, tracking starts from the screen at its activeStepIndex;
    // otherwise it starts from the first step.
    val initialScreen = when (currentState) {
        is OnboardingState.Active -> onboardingSteps[currentState.activeStepIndex]
        is OnboardingState.Idle -> onboardingSteps.first()
    }

    // Waits until the onboarding shows the initial screen, then tracks shown and hidden steps
    @Suppress("UNCHECKED_CAST")
    val flow = (system.state as StateFlow<OnboardingState>)
        .dropWhile { it.activeStep != initialScreen }
        .scan(
            initial = OnboardingStepEvent.Shown(initialScreen) as OnboardingStepEvent<*>
        ) { current, next ->
            try {
                // An Active state yields Shown only when its step is a VoiceNotSupportedAlert and
                // otherwise keeps the previous event; an Idle state turns the last shown screen
                // into Hidden.
                when (next) {
                    is OnboardingState.Active -> {
                        val stepTyped = next.activeStep as? VoiceNotSupportedAlert
                        stepTyped?.let { OnboardingStepEvent.Shown(it) } ?: current
                    }

                    is OnboardingState.Idle -> OnboardingStepEvent.Hidden(current.screen)
                }
            } catch (exception: Exception) {
                current
            }
        }
        .drop(1) // drops initial value
        .distinctUntilChanged()

    // Only Hidden events pass through, each becoming Event.DismissAlert.
    val alertEvents = flow
        .mapNotNull {
            when (it) {
                is OnboardingStepEvent.Hidden<*> -> Event.DismissAlert
                is OnboardingStepEvent.Shown<*> -> null
            }
        }
        .onCompletion { exception ->
            if (exception is CancellationException) {
                // Runs only on cancellation, not on normal completion or error, so a collector
                // that stops early still sends Dismiss.
                system.scope.sendAndAwait(OnboardingEvent.Dismiss)
            }
        }

    return alertEvents.catchFlowErrors()
}
