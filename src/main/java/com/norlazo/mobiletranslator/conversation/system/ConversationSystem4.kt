/*
 * Keeps one screen state that combines the conversation use case's history and input state with
 * the participant list taken from conversation settings. initialState reads the use case's current
 * state and blocks for the first settings value to build the starting State. After that, the two
 * subscriptions turn use-case updates and settings updates into events. reduce replaces only the
 * fields each event carries. RetryTranslations leaves the state as it is and adds a side effect
 * that calls the use case.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.conversation.model.ConversationHistory
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.toParticipants
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import settings.SettingsProviderOwner

interface ConversationSystem4 :
    FeatureSystem<ConversationSystem4.State, ConversationSystem4.ConversationEvent>,
    SettingsProviderOwner<ConversationSettings> {
    /**
     * Supplies the conversation history and input state at startup, the update stream for them,
     * and the retry action.
     */
    val conversationManager: ConversationUseCase

    data class State(
        val conversationHistory: ConversationHistory,
        val conversationInputState: ConversationState,
        val participants: List<Participant>,
    ) {
        /**
         * Computed on each access from the history's last element; nothing here guards against an
         * empty history, so callers should make sure a message exists first.
         */
        val lastEntry: ConversationHistory.Message
            get() = conversationHistory.last()

        // True when nothing has been said yet and no input is in progress
        val isReadyForInput: Boolean
            get() = conversationHistory.isEmpty() && conversationInputState == ConversationState.Idle
    }

    sealed interface ConversationEvent {
        data class ConversationStateChanged(
            val conversationHistory: ConversationHistory,
            val conversationInputState: ConversationState,
        ) : ConversationEvent {
            /**
             * Lets the use-case subscription in subscriptions map each emitted
             * ConversationSystem.State into this event through a constructor reference.
             */
            constructor(conversationState: ConversationSystem.State) : this(conversationState.history, conversationState.inputState)
        }
        data object RetryTranslations : ConversationEvent
        data class ParticipantsChanged(val participants: List<Participant>) : ConversationEvent {
            /**
             * Converts raw settings into participants at event creation, so the settings
             * subscription can pass this constructor reference directly as its mapper.
             */
            constructor(conversationSettings: ConversationSettings) : this(conversationSettings.toParticipants())
        }
    }

    override fun initialState(): State {
            // Despite its name, this holds the use case's whole state, from which both the history
            // and the input state are read.
            val conversationHistory = conversationManager.state
            return State(
                conversationHistory = conversationHistory.history,
                conversationInputState = conversationHistory.inputState,
                participants = settingsProvider.readFirstBlocking().toParticipants(),
            )
        }

    override fun State.reduce(
        event: ConversationEvent,
    ): StateWithSideEffect<State> =
        when (event) {
            is ConversationEvent.ConversationStateChanged -> {
                // Participants are carried over unchanged, so conversation updates never reset the
                // participant list.
                copy(
                    conversationHistory = event.conversationHistory,
                    conversationInputState = event.conversationInputState,
                ).toOnlyState()
            }

            is ConversationEvent.RetryTranslations -> {
                // The state stays the same; the retry runs only as the attached block, not inside
                // reduce.
                toStateAndEvent(
                    ofBlock {
                        conversationManager.retryTranslations()
                    }
                )
            }

            is ConversationEvent.ParticipantsChanged -> {
                this
                    .copy(
                        participants = event.participants,
                    ).toOnlyState()
            }
        }

    /**
     * The use-case stream is wrapped with LogErrorsPolicy, while the settings stream is mapped
     * with no policy argument.
     */
    override fun State.subscriptions(): Set<EffectFlow> =
        setOf(
            ofSubscriptionMapped(
                conversationManager::subscribe,
                ConversationEvent::ConversationStateChanged,
                LogErrorsPolicy(),
            ),
            subscriptionWithMapper(
                settingsProvider::subscribe,
                ConversationEvent::ParticipantsChanged,
            ),
        )
}
