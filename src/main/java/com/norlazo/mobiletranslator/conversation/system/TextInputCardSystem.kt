/*
 * Holds the text field of the input card. Edits replace the stored value. TypingDone hands the
 * current text to the conversation use case but leaves the field as it is. The field is cleared
 * only when the conversation state subscription reports that input is no longer in text mode.
 */
package com.norlazo.mobiletranslator.conversation.system

import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy

interface TextInputCardSystem : FeatureSystem<TextInputCardSystem.State, TextInputCardSystem.Event> {
    val conversationManager: ConversationUseCase

    /**
     * TextFieldValue keeps the cursor and selection along with the text, so InputChanged stores
     * the whole value and not just the string.
     */
    data class State(
        val input: TextFieldValue
    )

    sealed interface Event {
        data class InputChanged(val input: TextFieldValue) : Event
        data object TypingDone : Event
        data object TextInputFinished : Event
    }

    override fun initialState(): State = State(input = TextFieldValue())

    override fun State.reduce(event: Event): StateWithSideEffect<State> =
        when (event) {
            is Event.InputChanged -> {
                copy(input = event.input).toOnlyState()
            }
            is Event.TypingDone -> {
                // The state is returned unchanged. An empty field still sends "" to textInputDone.
                toStateAndEvent(ofData(input.text, conversationManager::textInputDone))
            }
            Event.TextInputFinished -> {
                // The field is reset to an empty TextFieldValue, which also drops the selection.
                copy(input = TextFieldValue()).toOnlyState()
            }
        }

    /**
     * Every conversation state is mapped through textInputDone. This yields TextInputFinished
     * whenever the input state is not Text.
     */
    override fun State.subscriptions(): Set<EffectFlow> =
        setOf(
            nonCancellable(ofSubscriptionMapped(
                handler = conversationManager::subscribe,
                mapper = ConversationSystem.State::textInputDone,
                recover = LogErrorsPolicy()
            ))
        )
}
