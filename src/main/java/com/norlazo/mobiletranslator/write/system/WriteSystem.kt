/*
 * Keeps the write screen's editor text and improved section in step with a Writer. The initial
 * state is read from the writer's current highlights. Typed text is stored and also passed to the
 * writer for loading, while the observeImprovedText subscription feeds ImprovedTextChanged events
 * back into the reducer.
 */
package com.norlazo.mobiletranslator.write.system

import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.Writer
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.oneshot.ofData
import app.translate.model.EditableText
import app.translate.model.TextWithChanges

interface WriteSystem : FeatureSystem<WriteSystem.State, WriteSystem.WriteEvent> {
    data class State(
        val text: TextFieldValue,
        val improvedSection: TextWithChanges?,
    )

    sealed interface WriteEvent {
        data class UpdateText(val text: TextFieldValue) : WriteEvent

        data class ImprovedTextChanged(val improvedText: EditableText?) : WriteEvent
    }

    /**
     * Supplies the initial state, receives load requests for typed text and backs the
     * improved-text subscription.
     */
    val writer: Writer

    override fun initialState(): State = toState(writer.state)

    /**
     * Edited highlights seed the editor with editedTargetText and Raw ones with the target's text;
     * in both cases target becomes the improved section.
     */
    fun toState(writerState: TranslationContext): State =
        when (val highlights = writerState.highlights) {
            is Result.Success ->
                when (val text = highlights.value) {
                    is EditableText.Edited ->
                        State(
                            text = TextFieldValue(text = text.editedTargetText),
                            improvedSection = text.target,
                        )

                    is EditableText.Raw ->
                        State(
                            text = TextFieldValue(text = text.target.text),
                            improvedSection = text.target,
                        )
                }
            // Without highlights the editor starts empty.
            is Result.Error ->
                State(
                    text = TextFieldValue(),
                    improvedSection = null,
                )
        }

    /**
     * UpdateText keeps the whole TextFieldValue, selection included, and hands only its plain
     * string to writer.loadItem through ofData; ImprovedTextChanged never triggers a load.
     */
    override fun State.reduce(
        event: WriteEvent,
    ): StateWithSideEffect<State> =
        when (event) {
            is WriteEvent.UpdateText ->
                copy(text = event.text)
                    .toStateAndEvent(
                        ofData(event.text.text, writer::loadItem),
                    )

            is WriteEvent.ImprovedTextChanged -> {
                // A null improved text clears the improved section but leaves the typed text as it
                // is; an Edited one updates the section without touching the user's text.
                copy(
                    improvedSection = event.improvedText?.target,
                    // Only a raw improvement replaces the current text.
                    text =
                        when (val improvedText = event.improvedText) {
                            is EditableText.Raw -> TextFieldValue(text = improvedText.target.text)
                            else -> this.text
                        },
                ).toOnlyState()
            }
        }

    override fun State.subscriptions(): Set<EffectFlow> =
        setOf(
            nonCancellable(
                deferredSubscription(writer::observeImprovedText),
            ),
        )
}
