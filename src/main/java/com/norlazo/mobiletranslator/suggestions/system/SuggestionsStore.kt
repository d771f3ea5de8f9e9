/*
 * Reduces UI clicks, keyboard visibility changes and translator state updates into the suggestions
 * toggle state, and keeps the translator's option flag in step with it. Each event copies the
 * previous state; click events also attach analytics events through trackEvent. Every result then
 * goes through the sanitizer together with the previous state, which emits a setOptionEnabled
 * effect only when the derived active flag flips. Button style and active are computed from the
 * stored fields rather than stored, and subclasses supply the translator.
 */
package com.norlazo.mobiletranslator.suggestions.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.core.flowfeedback.sanitize
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.ItemStyle

abstract class SuggestionsStore :
    FeatureSystem<SuggestionsStore.State, SuggestionsStore.Event>,
    LifecycleAware {

    abstract val translator: Translator

    // Pushes the active flag to the translator whenever it changes between two states
    private val sanitizer: (StateWithSideEffect<State>, State) -> StateWithSideEffect<State> =
        sanitize {
            // Comparing the derived active flag rather than suggestionsShouldBeActive means
            // wanting suggestions with no input or no support still reports false to the
            // translator.
            if (first.active == second.active) {
                second.toOnlyState()
            } else {
                second.toStateAndEvent(
                    ofData(second.active, translator::setOptionEnabled))
            }
        }

    override fun initialState(): State = State()

    /**
     * The result of the branch and the unchanged receiver both go to the sanitizer, so every
     * event, not only clicks, can sync the translator.
     */
    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> =
        sanitizer(
            when (event) {
                is Event.CloseClicked -> {
                    copy(suggestionsShouldBeActive = false).toStateAndEvent(
                        this@SuggestionsStore.trackEvent(UiEvent.SuggestionEvent.Close))
                }

                is Event.IconClicked -> {
                    // Toggling also resets isImeVisible to false.
                    copy(
                        suggestionsShouldBeActive = !suggestionsShouldBeActive,
                        isImeVisible = false,
                    ).toStateAndEvent(
                        this@SuggestionsStore.trackEvent(
                            if (suggestionsShouldBeActive) {
                                UiEvent.SuggestionEvent.Deactivated
                            } else {
                                UiEvent.SuggestionEvent.Activated
                            },
                        ))
                }

                is Event.ImeVisibilityChanged -> {
                    // A visible keyboard always deactivates. Hiding it activates when the length
                    // is in range or suggestions were already wanted. Example: inputLength 200,
                    // previously false, keyboard hidden gives false.
                    copy(
                        suggestionsShouldBeActive =
                            (inputLength.isInputLengthSupported() || suggestionsShouldBeActive) && !event.isImeVisible,
                        isImeVisible = event.isImeVisible,
                    ).toOnlyState()
                }

                is Event.TranslatorStateChange -> {
                    // Empty input always deactivates. Otherwise it stays on if already wanted, or
                    // turns on only when the keyboard is hidden, the length changed and the new
                    // length is in range. Example: old length 3, new 4, keyboard hidden gives
                    // true; a repeat with 4 leaves it false.
                    copy(
                        suggestionsShouldBeActive =
                            event.inputLength != 0 &&
                                (suggestionsShouldBeActive || !isImeVisible && event.inputLength != inputLength && event.inputLength.isInputLengthSupported()),
                        supportsSuggestions = event.supportsSuggestions,
                        inputLength = event.inputLength,
                    ).toOnlyState()
                }
            },
            this,
        )

    private fun Int.isInputLengthSupported(): Boolean = this in inputLengthRange

    /**
     * Open for subclassing.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        // This subscription is the only source of TranslatorStateChange events, so an override
        // that drops it leaves inputLength and supportsSuggestions at their defaults.
        return setOf(
            deferredSubscription(translator::observeTranslatorStateChanged),
        )
    }

    sealed interface Event {
        data class TranslatorStateChange(
            val inputLength: Int,
            val supportsSuggestions: Boolean,
        ) : Event

        data object IconClicked : Event

        data object CloseClicked : Event

        data class ImeVisibilityChanged(
            val isImeVisible: Boolean,
        ) : Event
    }

    data class State(
        val suggestionsShouldBeActive: Boolean = false,
        val isImeVisible: Boolean = false,
        val supportsSuggestions: Boolean = false,
        val inputLength: Int = 0,
    ) {
        /**
         * DISABLED takes precedence: with no input or no support the button is disabled and active
         * is false even if suggestionsShouldBeActive is true.
         */
        val buttonState: ItemStyle =
            when {
                inputLength == 0 || !supportsSuggestions -> ItemStyle.DISABLED
                suggestionsShouldBeActive -> ItemStyle.ACTIVE
                else -> ItemStyle.ENABLED
            }
        val active: Boolean =
            buttonState == ItemStyle.ACTIVE
    }

    companion object {
        /**
         * Inclusive bounds: lengths 1 through 150 allow automatic activation, while 0 and 151 do
         * not.
         */
        private val inputLengthRange = IntRange(1, 150)
    }
}
