/*
 * Runs one participant's part of a conversation as a state machine: the state holds that
 * participant and whether the voice-not-supported alert is showing. The initial state comes from
 * the conversation manager's current participant list, and events change it in reduce.
 * Subscriptions turn conversation updates into ParticipantChanged events and, while the alert flag
 * is set, run onboarding. The two input events leave the state unchanged but pass the participant
 * to the conversation manager and log an analytics event.
 */
package com.norlazo.mobiletranslator.conversation.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.DefaultRecover
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.ofMapped
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.findParticipant
import com.norlazo.mobiletranslator.conversation.model.toConversationParticipant
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofData
import onboarding.OnboardingHost

interface ConversationSystem2 :
    FeatureSystem<ConversationSystem2.State, ConversationSystem2.Event>,
    LifecycleAware {

    /**
     * Dependencies the implementing class supplies; initialState, reduce and subscriptions below
     * all work through them.
     */
    val onboardingService: OnboardingHost
    val participantIdentifier: Participant.ParticipantIdentifier
    val conversationManager: ConversationUseCase

    sealed interface Event {

        data class ParticipantChanged(val participant: Participant) : Event

        data object DismissAlert : Event

        data object StartVoiceInput : Event

        data object VoiceNotSupported : Event

        data object StartTextInput : Event
    }

    data class State(
        val participant: Participant,
        val showVoiceNotSupportedAlert: Boolean,
    )

    /**
     * The participant is looked up by participantIdentifier in the manager's current state, so
     * that state must already list this identifier when the system is created.
     */
    override fun initialState(): State =
        State(
            participant = conversationManager.state.participants.findParticipant(participantIdentifier),
            showVoiceNotSupportedAlert = false,
        )

    /**
     * Only ParticipantChanged, VoiceNotSupported and DismissAlert change the state; the two input
     * events only add work on top of the unchanged state.
     */
    override fun State.reduce(event: Event): StateWithSideEffect<State> =
        when (event) {
            is Event.ParticipantChanged -> stateOf(copy(participant = event.participant))
            is Event.VoiceNotSupported -> stateOf(copy(showVoiceNotSupportedAlert = true))
            /**
             * Clearing the flag also removes the onboarding flow, because subscriptions only
             * include it while the flag is true.
             */
            Event.DismissAlert -> stateOf(copy(showVoiceNotSupportedAlert = false))
            /**
             * Passes the current participant to conversationManager.startTextInput and logs a
             * keyboard-click analytics event for that participant.
             */
            Event.StartTextInput -> {
                this
                    .toStateAndEvent(
                        ofData(participant, conversationManager::startTextInput)
                    )
                    .withSideEffect(trackEvent(UiEvent.ConversationEvent.KeyboardButtonClicked(
                        conversationParticipant = participant.toConversationParticipant(),
                    )))
            }
            /**
             * Same as text input, but calls startVoiceInput and logs a microphone-click event.
             */
            Event.StartVoiceInput -> {
                this
                    .toStateAndEvent(
                        ofData(participant, conversationManager::startVoiceInput)
                    )
                    .withSideEffect(trackEvent(UiEvent.ConversationEvent.MicrophoneButtonClicked(
                        conversationParticipant = participant.toConversationParticipant(),
                    )))
            }
        }

    /**
     * Built from the current state, so the set changes with the alert flag: with the flag false
     * the onboarding entry is null and setOfNotNull drops it, leaving one flow; with it true there
     * are two.
     */
    override fun State.subscriptions(): Set<EffectFlow> =
        setOfNotNull(
            ofMapped(
                arg = participantIdentifier,
                handler = conversationManager::filterByIdentifier,
                mapper = { Event.ParticipantChanged(it) },
                DefaultRecover,
            ),
            // The alert flow is only active while the alert is to be shown.
            flowWith(
                handler = onboardingService::startOnboarding,
                arg = participant,
            ).takeIf { showVoiceNotSupportedAlert },
        )
}
