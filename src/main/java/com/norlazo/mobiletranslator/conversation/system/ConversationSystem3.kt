package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.ReduceResult
import com.norlazo.flowfeedback.model.Subscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.mobiletranslator.conversation.model.ConversationHistory
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.InputState
import com.norlazo.mobiletranslator.conversation.model.hasEntries
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.uicomponents.model.PopEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface ConversationSystem3 :
    FeatureSystem<ConversationSystem3.State, ConversationSystem3.ConversationEvent>,
    EventSource {
    data class State(
        val hasHistory: Boolean,
        val inputState: InputState,
    )

    sealed interface ConversationEvent {
        data class ConversationStateChanged(
            val inputState: InputState,
            val hasHistory: Boolean,
        ) : ConversationEvent {
            /**
             * Maps side to inputState and hasEntries() to hasHistory, which lets the constructor
             * reference serve as the subscription mapper.
             */
            constructor(conversationState: ConversationState) : this(conversationState.side, conversationState.hasEntries())
        }

        data object BackPressed : ConversationEvent
    }

    val conversationManager: ConversationUseCase

    /**
     * Seeds the state from the use case's current snapshot. Later changes arrive only through the
     * subscription.
     */
    override fun initialState(): State {
        val state = conversationManager.state

        return State(
            hasHistory = !ConversationHistory.wrap(state.messages).isEmpty(),
            inputState = state.side,
        )
    }

    override fun State.reduceState(event: ConversationEvent): ReduceResult =
        when (event) {
            is ConversationEvent.BackPressed -> {
                // Back has no effect while text or voice input is in progress.
                when (inputState) {
                    is InputState.Idle -> {
                        // When idle, back ends the conversation if there is history and pops the
                        // screen otherwise.
                        if (hasHistory) {
                            stateWithSideEffect(this, ofBlock(conversationManager::endConversation))
                        } else {
                            stateWithSideEffect(this, dispatchAction(this@ConversationSystem3, PopEvent))
                        }
                    }

                    is InputState.Text,
                    is InputState.Voice,
                    -> stateOf(this)
                }
            }

            is ConversationEvent.ConversationStateChanged -> {
                // Both fields are replaced from the event, so the state always mirrors the latest
                // conversation update.
                stateOf(
                    copy(hasHistory = event.hasHistory, inputState = event.inputState),
                )
            }
        }

    /**
     * Every conversation update becomes a ConversationStateChanged event, and errors are handled
     * by LogErrorsPolicy.
     */
    override fun State.createSubscriptions(): Set<Subscription> =
        setOf(
            subscription(
                conversationManager::subscribe,
                ConversationEvent::ConversationStateChanged,
                LogErrorsPolicy(),
            ),
        )
}
