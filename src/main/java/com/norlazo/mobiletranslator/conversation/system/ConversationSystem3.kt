/*
 * Runs the conversation screen as a feedback loop whose state copies two facts from the
 * conversation use case: whether any history exists and the current input mode. The use case's
 * subscription feeds ConversationStateChanged events into reduce, which overwrites both fields.
 * BackPressed is the only event that can produce a side effect. Implementers supply
 * conversationManager and, through EventSource, the channel that dispatchAction sends navigation
 * actions to.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.conversation.model.ConversationState as InputState
import com.norlazo.mobiletranslator.conversation.model.hasEntries
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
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
             * Lets the subscription turn a use-case state straight into this event through a
             * constructor reference, taking hasHistory from hasEntries().
             */
            constructor(conversationState: ConversationSystem.State) : this(conversationState.inputState, conversationState.hasEntries())
        }

        data object BackPressed : ConversationEvent
    }

    val conversationManager: ConversationUseCase

    /**
     * Seeds the state synchronously from the use case's current snapshot, so the screen has values
     * before the subscription emits.
     */
    override fun initialState(): State {
        val state = conversationManager.state

        return State(
            hasHistory = !state.history.isEmpty(),
            inputState = state.inputState,
        )
    }

    override fun State.reduce(event: ConversationEvent): StateWithSideEffect<State> =
        when (event) {
            is ConversationEvent.BackPressed -> {
                // Back press acts only while input is idle; during text or voice input the same
                // state comes back with no side effect.
                when (inputState) {
                    is InputState.Idle -> {
                        if (hasHistory) {
                            // With history present, back ends the conversation instead of leaving
                            // the screen; the state stays as it is here and changes only when the
                            // subscription reports the new use-case state.
                            stateWithSideEffect(this, ofBlock(conversationManager::endConversation))
                        } else {
                            // With no history, back leaves the screen by sending PopEvent through
                            // this system's event channel.
                            stateWithSideEffect(this, this@ConversationSystem3.dispatchAction(PopEvent))
                        }
                    }

                    is InputState.Text,
                    is InputState.Voice,
                    -> stateOf(this)
                }
            }

            is ConversationEvent.ConversationStateChanged -> {
                stateOf(
                    copy(hasHistory = event.hasHistory, inputState = event.inputState),
                )
            }
        }

    override fun State.subscriptions(): Set<EffectFlow> =
        setOf(
            ofSubscriptionMapped(
                conversationManager::subscribe,
                ConversationEvent::ConversationStateChanged,
                LogErrorsPolicy(),
            ),
        )
}
