/*
 * Keeps the source text box in step with a shared text store. Typing, pastes, deletes and store
 * updates are reduced into an InputState. Each branch that changes the text hands its result to
 * the sanitizing reducer, together with the state from before the event. That reducer either
 * forwards the new text to textTransformer.setInput or, if validation fails, restores the previous
 * display text. A subscription on the store's input turns committed text back into UpdateText
 * events, so the box and the store converge. Toolbar paste takes two steps: PasteInToolbarClicked
 * arms a flag, and the next Typing event is treated as that paste.
 */
package com.norlazo.mobiletranslator.prirovia.system

import analytics.mapper.EditEvent
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.LifecycleAware
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.flowfeedback.sanitize
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import validation.InputValidationService

abstract class PriroViaReducer :
    FeatureSystem<PriroViaReducer.InputState, PriroViaReducer.InputEvent>, LifecycleAware,
    StatisticsProvider {
    /**
     * This store supplies the starting text and receives validated input through setInput. It is
     * emptied through clearInput and emits its input back through mapInput.
     */
    abstract val textTransformer: ResultStore

    /**
     * Only a Typing event that changes the text yields STAGED. Store updates, pastes, deletes and
     * validation fallbacks yield COMMITTED.
     */
    enum class InputTextState {
        STAGED,
        COMMITTED,
    }

    abstract val inputValidationService: InputValidationService

    data class InputState(
        val displayText: TextFieldValue,
        val inputTextState: InputTextState,
        val wasTextToolbarPasteClicked: Boolean,
    ) {
        /**
         * Both values are recomputed on every copy, so the store always receives the text tagged
         * with its current status.
         */
        val inputText = when (inputTextState) {
            InputTextState.STAGED -> TextState2.StagedText(text = displayText.text)
            InputTextState.COMMITTED -> TextState2.CommittedText(text = displayText.text)
        }
        val isTextPresent = inputText.text.isNotEmpty()
        val isEmpty = !isTextPresent
    }

    sealed class InputEvent {
        data class Typing(val text: TextFieldValue) : InputEvent()
        data class UpdateText(val inputText: TextState2.CommittedText) : InputEvent()
        data class PasteText(val text: String) : InputEvent()
        data object DeleteButtonPressed : InputEvent()
        data object TextBoxSelected : InputEvent()
        data object PasteInToolbarClicked : InputEvent()
    }

    companion object {
        /**
         * Builds a committed state with the cursor at the end and the paste flag cleared; for
         * example, "abc" gives selection 3..3.
         */
        fun fromText(inputText: TextState2) = InputState(
            displayText = TextFieldValue(
                text = inputText.text,
                selection = TextRange(inputText.text.length)
            ),
            inputTextState = InputTextState.COMMITTED,
            wasTextToolbarPasteClicked = false
        )
    }

    override fun initialState() = fromText(textTransformer.state.component)

    override fun InputState.reduce(
        event: InputEvent
    ): StateWithSideEffect<InputState> {
        return when (event) {
            is InputEvent.UpdateText -> {
                // While a toolbar paste is pending, store updates leave the state untouched.
                val newState = if (!wasTextToolbarPasteClicked) {
                    val newDisplayText = displayText.copy(
                        text = event.inputText.text,
                        selection = TextRange(event.inputText.text.length)
                    )
                    // Only differing text resets the cursor to its end; identical text keeps the
                    // current selection. Either way the status becomes COMMITTED.
                    copy(
                        displayText = if (event.inputText.text != displayText.text) {
                            newDisplayText
                        } else null ?: displayText,
                        inputTextState = InputTextState.COMMITTED
                    )
                } else {
                    this
                }
                // The old state is passed as well, so the sanitizer can compare against it or fall
                // back to it.
                reducer(newState.toOnlyState(), this)
            }

            is InputEvent.DeleteButtonPressed -> copy(
                displayText = displayText.copy(text = "", selection = TextRange.Zero),
                inputTextState = InputTextState.COMMITTED,
            ).toStateAndEvent(
                if (displayText.text.isNotEmpty()) {
                    // The store is cleared only if the box held text. An empty box still tracks
                    // the click.
                    ofBlock(textTransformer::clearInput)
                } else null
            ).withSideEffect(
                trackStatisticsEvent(TranslatorActionEvent.DeleteButtonClicked)
            )

            is InputEvent.PasteText -> reducer(
                copy(
                    displayText = displayText.copy(
                        text = event.text,
                        selection = TextRange(event.text.length)
                    ),
                    inputTextState = InputTextState.COMMITTED
                ).toStateAndEvent(
                    trackStatisticsEvent(TranslatorActionEvent.PasteButtonClicked).takeIf { event.text.isNotEmpty() }
                ).withSideEffect(
                    trackStatisticsEvent(EditEvent.FullTranslationEvent(
                        newTextLength = event.text.length,
                        inputSource = TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_PASTE_BUTTON,
                    )).takeIf {
                        // The paste click is tracked for any non-empty text, but the
                        // full-translation event also requires the text to pass validation.
                        event.text.isNotEmpty() && inputValidationService(event.text)
                    }
                ), this
            )

            is InputEvent.Typing -> {
                // Text arriving right after a toolbar paste is committed at once and tracked as that paste.
                val newState = if (wasTextToolbarPasteClicked) {
                    // Clearing the flag means only the first Typing event after the toolbar click
                    // counts as the paste.
                    copy(
                        displayText = event.text,
                        inputTextState = InputTextState.COMMITTED,
                        wasTextToolbarPasteClicked = false
                    ).toStateAndEvent(
                        trackStatisticsEvent(EditEvent.FullTranslationEvent(
                            newTextLength = event.text.text.length,
                            inputSource = TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_TEXT_TOOLBAR_PASTE,
                        )).takeIf {
                            event.text.text.isNotEmpty() && inputValidationService(event.text.text)
                        }
                    )
                } else {
                    // A text change marks the state STAGED; a selection-only change keeps the
                    // current status. For example, moving the cursor within "abc" changes nothing
                    // but the selection and tracks no edit event.
                    copy(
                        displayText = event.text,
                        inputTextState = if (displayText.text != event.text.text) InputTextState.STAGED else null
                            ?: inputTextState
                    ).toStateAndEvent(
                        trackStatisticsEvent(EditEvent.EditedEvent(
                            newTextLength = event.text.text.length,
                        )).takeIf {
                            displayText.text != event.text.text && inputValidationService(
                                event.text.text
                            )
                        }
                    )
                }
                reducer(newState, this)
            }

            is InputEvent.PasteInToolbarClicked -> {
                // The flag is armed only when the box is empty, so pasting into existing text goes
                // through the ordinary typing branch.
                copy(wasTextToolbarPasteClicked = displayText.text.isEmpty()).toOnlyState()
            }

            is InputEvent.TextBoxSelected -> toStateAndEvent(
                trackStatisticsEvent(TranslatorActionEvent.SourceTextBoxSelected(inputText.text.length))
            )
        }
    }

    // Passes valid input on to the text transformer; invalid input falls back to the previous display text.
    private val reducer = sanitize<InputState> {
        // This reducer is keyed on the pair of input text and status. Valid text emits a one-shot
        // that passes the new inputText, staged or committed, to setInput. Invalid text restores
        // first's display text, including its selection, marks it COMMITTED and emits nothing.
        reduceWith(mapBoth { it.inputText to it.inputTextState }.change) { new, _ ->
            if (inputValidationService(new.inputText.text)) {
                new.toStateAndEvent(
                    ofData(
                        new.inputText
                    ) { textTransformer.setInput(it as TextState2) }
                )
            } else {
                new.copy(
                    displayText = first.displayText,
                    inputTextState = InputTextState.COMMITTED
                ).toOnlyState()
            }
        }
    }

    override fun InputState.subscriptions() = setOf(
        subscriptionWithMapper(
            ::observeCommittedInput,
            ::toUpdateText
        )
    )

    /**
     * Every value the store's input emits passes through unmapped.
     */
    private fun observeCommittedInput() = textTransformer.mapInput { it }.recoveredFlow()

    /**
     * A null emission yields no event. Other values are cast to CommittedText and wrapped in
     * UpdateText.
     */
    private fun toUpdateText(committed: Any?) = (committed as TextState2.CommittedText?)?.let(InputEvent::UpdateText)
}
