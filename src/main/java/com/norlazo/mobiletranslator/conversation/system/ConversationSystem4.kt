package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.asOnlyState
import com.norlazo.flowfeedback.model.infallibleSubscription
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.ConversationHistory
import com.norlazo.mobiletranslator.conversation.model.ConversationInputState
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.toParticipants
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.OneShotFactory
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import f2.SettingsAccess

interface ConversationSystem4 :
    FeatureSystem<ConversationSystem4.State, ConversationSystem4.ConversationEvent>,
    SettingsAccess<ConversationSettings> {
    val conversationManager: ConversationUseCase

    data class State(
        val conversationHistory: ConversationHistory,
        val conversationInputState: ConversationInputState,
        val participants: List<Participant>,
    ) {
        /**
         * Depends on the history having at least one message, since last() is taken without a
         * check.
         */
        val lastEntry: ConversationHistory.Message2
            get() = conversationHistory.wrap().last()

        // True when nothing has been said yet and no input is in progress
        val isReadyForInput: Boolean
            get() = conversationHistory.hasNoMessages() && conversationInputState == ConversationInputState.Idle
    }

    sealed interface ConversationEvent {
        data class ConversationStateChanged(
            val conversationHistory: ConversationHistory,
            val conversationInputState: ConversationInputState,
        ) : ConversationEvent {
            /**
             * The state's messages become the history and its side becomes the input state.
             */
            constructor(conversationState: ConversationState) : this(conversationState.messages, conversationState.side)
        }
        data object RetryTranslations : ConversationEvent
        data class ParticipantsChanged(val participants: List<Participant>) : ConversationEvent {
            constructor(conversationSettings: ConversationSettings) : this(conversationSettings.toParticipants())
        }
    }

    /**
     * Initial state is read once from the use case and current settings; later changes arrive only
     * through the subscriptions as events.
     */
    override val state: State
        get() {
            val conversationHistory = conversationManager.state
            return State(
                conversationHistory = conversationHistory.messages,
                conversationInputState = conversationHistory.side,
                participants = settingsProvider.readFirstBlocking().toParticipants(),
            )
        }

    override fun State.reduce(
        event: ConversationEvent,
    ): StateWithSideEffect<State, ConversationEvent> =
        when (event) {
            is ConversationEvent.ConversationStateChanged -> {
                // Participants are kept, because they come only from settings.
                copy(
                    conversationHistory = event.conversationHistory,
                    conversationInputState = event.conversationInputState,
                ).asOnlyState()
            }

            is ConversationEvent.RetryTranslations -> {
                // State is returned unchanged. The retry runs as a one-shot effect, and any
                // resulting history change comes back as ConversationStateChanged.
                withSideEffect(
                    effect = OneShotFactory.ofBlock {
                        conversationManager.retryTranslations()
                    }
                )
            }

            is ConversationEvent.ParticipantsChanged -> {
                // Only participants change. History and input state stay as last reported by the
                // use case.
                this
                    .copy(
                        participants = event.participants,
                    ).asOnlyState()
            }
        }

    /**
     * Conversation stream errors go through LogErrorsPolicy. The settings stream is subscribed
     * without error handling, and each settings emission rebuilds the participant list.
     */
    override fun State.getSubscriptions(): Set<EffectFlow<ConversationEvent>> =
        setOf(
            subscription(
                conversationManager::subscribe,
                ConversationEvent::ConversationStateChanged,
                LogErrorsPolicy(),
            ),
            infallibleSubscription(
                settingsProvider::subscribe,
                ConversationEvent::ParticipantsChanged,
            ),
        )
}
