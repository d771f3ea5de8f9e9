/*
 * Runs the translated-text field as a state machine: each event is reduced into a new State, and
 * the State's effects() names the actions that TranslatedRequestHandler turns into flows.
 * ObserveTranslatedText is in every effects set, so the handler keeps mapping translator store
 * state into TranslationChanged events. Typing stores an UpdateTranslatorTranslation action, built
 * from the diff against the previous text, and it stays among the effects until an
 * UpdateTranslatorDone for the same text clears it. Focus events set a tracking event, gated by
 * canTrackTargetTextClicked.
 */
package com.norlazo.mobiletranslator.translated.system

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import androidx.compose.ui.text.input.TextFieldValue
import app.translate.model.TextChange
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.hasText
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedAction.ObserveTranslatedText
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedAction.UpdateTranslatorAction.UpdateTranslatorTranslation
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedEvent.TextFieldHasFocus
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedEvent.TranslationChanged
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedEvent.Typing
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedEvent.UpdateTranslatorDone
import com.norlazo.mobiletranslator.uicomponents.util.diffTextEdit

object TranslatedStateHolder {

    data class State(
        val text: TextFieldValue,
        val translatorStateWillChange: Boolean,
        val textFieldHasFocus: Boolean = false,
        val isEditable: Boolean = false,
        val action: TranslatedAction? = null,
        // Flag to control whether the "TargetTextBoxClicked" event can be emitted
        val canTrackTargetTextClicked: Boolean = true,
        override val trackingEvent: UiEvent? = null,
    ) : FlowFeedbackState<TranslatedEvent>, TrackingEventProvider {
        /**
         * A copy() with no arguments gives an equal State with every field unchanged.
         */
        fun reset(): State {
            return copy()
        }

        /**
         * When action is null the returned set holds null next to ObserveTranslatedText.
         */
        override fun effects(): Set<TranslatedAction?> {
            return setOf(ObserveTranslatedText, action)
        }

        override fun reduce(event: TranslatedEvent): State {
            // For TranslationChanged, canTrackTargetTextClicked turns true when
            // translatorStateWillChange goes from true to false (old true, event false gives true)
            // and otherwise keeps its old value. For Typing, the diff is taken from the old text
            // before the copy replaces it.
            return when (event) {
                is TranslationChanged -> copy(
                    text = text.updateText(event.text),
                    translatorStateWillChange = event.translatorStateWillChange,
                    isEditable = event.hasInputText,
                    canTrackTargetTextClicked =
                    // rising edge detection
                    (translatorStateWillChange && !event.translatorStateWillChange) || canTrackTargetTextClicked
                )
                is Typing -> copy(
                    text = event.text,
                    action = UpdateTranslatorTranslation(
                        event.text.text,
                        textChange = text.diffTextEdit(event.text),
                    )
                )
                is TextFieldHasFocus -> {
                    // The tracking event reads the old canTrackTargetTextClicked. For example,
                    // with the flag true, focus true sets the event and clears the flag, so a
                    // second focus-true event gives null; focus false sets the flag back to true.
                    copy(
                        textFieldHasFocus = event.hasFocus,
                        // Once the click has been tracked, tracking stays off until focus is lost
                        canTrackTargetTextClicked = !event.hasFocus,
                        trackingEvent = if (canTrackTargetTextClicked && event.hasFocus) {
                            // The length comes from the text currently held in the field.
                            UiEvent.TargetTextEvent.TargetTextBoxClicked(
                                translatedTextLength = text.text.length,
                                isImeVisible = event.isImeVisible
                            )
                        } else null
                    )
                }
                is UpdateTranslatorDone -> {
                    // The action is cleared only if the finished translation matches the current
                    // text, so a newer Typing action issued meanwhile stays pending.
                    if (event.updatedTranslation == text.text) {
                        copy(action = null)
                    } else {
                        // Returning this keeps the pending action in effects.
                        this
                    }
                }
            }
        }
    }

    sealed interface TranslatedEvent {

        data class TranslationChanged(
            val text: String,
            val translatorStateWillChange: Boolean,
            val hasInputText: Boolean,
        ) : TranslatedEvent

        /**
         * Carries the translation that was sent, so reduce can compare it with the current text.
         */
        data class UpdateTranslatorDone(val updatedTranslation: String) : TranslatedEvent

        data class Typing(val text: TextFieldValue) : TranslatedEvent

        data class TextFieldHasFocus(
            val hasFocus: Boolean,
            val isImeVisible: Boolean,
        ) : TranslatedEvent
    }

    sealed interface TranslatedAction : Equatable {

        data object ObserveTranslatedText : TranslatedAction

        sealed interface UpdateTranslatorAction : TranslatedAction {
            /**
             * Holds the full edited text together with the nullable diff computed against the
             * previous field value.
             */
            data class UpdateTranslatorTranslation(
                val translation: String,
                val textChange: TextChange?,
            ) : UpdateTranslatorAction
        }
    }

    /**
     * The other fields take their defaults: no focus, not editable, no action, tracking allowed.
     */
    val defaultState = State(
        text = TextFieldValue(),
        translatorStateWillChange = false,
    )

    /**
     * Maps each action from effects() to a flow whose emissions come back as events.
     */
    class TranslatedRequestHandler(private val translator: TranslatorStore) : FeedbackEffects<TranslatedAction> {

        override fun handle(request: TranslatedAction): RecoverableFlow<Any?> = when (request) {
            is ObserveTranslatedText -> {
                // Emits a TranslationChanged for each store state, or null when the result has no
                // text.
                translator.mapState {
                    // The store state must be a TranslationScreenState; any other type makes this
                    // cast throw ClassCastException.
                    it as TranslationScreenState
                    it.resultState.text?.let { text ->
                        TranslationChanged(
                            text = text,
                            translatorStateWillChange = it.isBusy,
                            hasInputText = it.hasText()
                        )
                    }
                }
            }
            is UpdateTranslatorTranslation -> {
                // The done event carries the same translation string, so UpdateTranslatorDone can
                // be matched against the field text.
                translator.translateFlow(
                    translation = request.translation,
                    textChange = request.textChange,
                    done = UpdateTranslatorDone(request.translation),
                )
            }
        }
    }
}
