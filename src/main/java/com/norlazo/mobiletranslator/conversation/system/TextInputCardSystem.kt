package com.norlazo.mobiletranslator.conversation.system

import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.Request
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.StateWithMaybeSideEffect
import com.norlazo.flowfeedback.model.makeNonCancellable
import com.norlazo.flowfeedback.model.oneShot
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import kotlin.collections.X_2

/**
 * All behaviour is in the defaults below; implementers only supply conversationManager.
 */
interface TextInputCardSystem : FeatureSystem<TextInputCardSystem.State, TextInputCardSystem.Event> {
    val conversationManager: ConversationUseCase

    data class State(
        val input: TextFieldValue
    )

    sealed interface Event {
        data class InputChanged(val input: TextFieldValue) : Event
        data object TypingDone : Event
        data object TextInputFinished : Event
    }

    override fun initialState(): State = State(input = TextFieldValue())

    override fun State.reduce(event: Event): StateWithMaybeSideEffect<State> =
        when (event) {
            is Event.InputChanged -> {
                // Replaces the whole TextFieldValue, selection included, with no side effect.
                copy(input = event.input).oneShot()
            }
            is Event.TypingDone -> {
                // State is left unchanged, so the field keeps its text until TextInputFinished
                // arrives. The current text, possibly empty, is handed to textInputDone.
                withSideEffect(ofData(input.text, conversationManager::textInputDone))
            }
            Event.TextInputFinished -> {
                copy(input = TextFieldValue()).oneShot()
            }
        }

    /**
     * Every conversation state is mapped through textInputDone, so the field is cleared whenever
     * the active side is not text.
     */
    override fun State.subscriptions(): Set<Request<Event>> =
        X_2.d(
            ofSubscriptionMapped(
                upstream = conversationManager::subscribe,
                map = ConversationState::textInputDone,
                errorPolicy = LogErrorsPolicy()
            ).makeNonCancellable()
        )
}
