/*
 * Feature system for translation alternatives. The reduce function turns each event into a new
 * State together with side effects, which are translator calls, analytics events or both. The
 * subscriptions function derives the active flows from the current State. Translator updates
 * arrive as AlternativesStateChanged. Applying a suggestion runs as a cycle: AlternativeSelected
 * stores ApplyAlternative, a subscription calls fetchItem and emits AlternativeApplied, that event
 * switches the action to the hint, and DismissAlternativeAppliedHint clears it.
 */
package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.emitting
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.withSideEffect
import app.annotation.AlternativeType2
import app.annotation.ItaTranslatorState.AlternativesState
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.oneshot.ofData
import suggestion.model.toSuggestionType
import analytics.mapper.LifecycleAware
import analytics.mapper.trackEvent

/**
 * Subclasses supply the translator, and the tracker they override comes from a supertype.
 */
abstract class SuggestionsReducer : FeatureSystem<SuggestionsReducer.State, SuggestionsReducer.Event>,
    LifecycleAware {

    abstract val translator: Translator

    /**
     * The first three fields mirror the translator. The action field holds at most one pending UI
     * step and is null when there is none.
     */
    data class State(
        val alternativesState: AlternativesState,
        val error: ApiError?,
        val isLoading: Boolean,
        val action: Action? = null,
    ) {
        val alternativesSource get() = alternativesState.alternativeTargetRange
        val alternativeType get() = alternativesState.selectedAlternativeType
        val alternativeTypes get() = alternativesState.availableAlternativeTypes

        /**
         * True from AlternativeApplied until DismissAlternativeAppliedHint, Retry or a new
         * AlternativeSelected replaces the action.
         */
        fun getIsShowingAlternativeAppliedHint(): Boolean {
            return action == Action.ShowAlternativeAppliedHint
        }

        /**
         * Null when there are no alternatives yet. Otherwise the texts are capped at the limit for
         * the currently selected alternative type.
         */
        fun getAlternativeTexts(): List<String>? = alternativesState.alternatives
            ?.map { it.text }
            ?.take(alternativeType.toSuggestionType().suggestionLimitFor())

        /**
         * ApplyAlternative drives a subscription in subscriptions, while
         * ShowAlternativeAppliedHint only affects what the UI shows.
         */
        sealed interface Action {
            data class ApplyAlternative(val alternativeType: AlternativeType2, val alternative: String) : Action
            data object ShowAlternativeAppliedHint : Action
        }
    }

    sealed interface Event {
        data class AlternativesStateChanged(
            val alternativesState: AlternativesState,
            val error: ApiError?,
            val isLoading: Boolean,
        ) : Event

        data class SelectAlternativeType(val alternativeType: AlternativeType2) : Event
        /**
         * Only the alternative text gets applied. The listIndex is used just for the analytics
         * event.
         */
        data class AlternativeSelected(val alternative: String, val listIndex: Int) : Event
        data object AlternativeApplied : Event
        data object DismissAlternativeAppliedHint : Event
        data class CursorPositionChanged(val position: Int) : Event
        data object SelectDefaultTarget : Event
        data object Retry : Event
    }

    /**
     * Reads the translator state synchronously, using the same field mapping as
     * observeAlternativesState.
     */
    override fun initialState(): State {
        val state = translator.state
        return State(
            alternativesState = state.position,
            error = state.errorOf(),
            isLoading = state.isReady,
        )
    }

    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        return when (event) {
            is Event.AlternativesStateChanged -> {
                // Replaces only the translator-derived fields. The action is kept, so a pending
                // apply or hint survives the update.
                stateOf(
                    this.copy(
                        alternativesState = event.alternativesState,
                        error = event.error,
                        isLoading = event.isLoading,
                    )
                )
            }
            is Event.SelectAlternativeType -> {
                // Leaves the state unchanged, saves the selection through the translator and
                // tracks the display event. For example, TEXT_UNIT gives
                // SentenceSuggestionsDisplayed.
                stateWithSideEffect(
                    this,
                    ofData(event.alternativeType, translator::saveSelection)
                ).withSideEffect(trackEvent(event.alternativeType.toTarget()))
            }
            is Event.AlternativeSelected -> {
                // The type comes from the current state, not from the event. For example, with
                // TEXT_UNIT selected and listIndex 2, this tracks SentenceSuggestionClicked(2).
                stateWithSideEffect(
                    this.copy(
                        action = State.Action.ApplyAlternative(
                            alternativeType = this.alternativeType,
                            alternative = event.alternative
                        )
                    ),
                    trackEvent(this.alternativeType.toIndexedTarget(event.listIndex))
                )
            }
            Event.AlternativeApplied -> {
                stateOf(this.copy(action = State.Action.ShowAlternativeAppliedHint))
            }
            Event.DismissAlternativeAppliedHint -> {
                stateOf(this.copy(action = null))
            }
            is Event.CursorPositionChanged -> {
                // Forwards the position to translator.selectItem and leaves the state untouched.
                stateWithSideEffect(this, ofData(event.position, translator::selectItem))
            }

            // Requires alternativeTypes to be non-empty, because first() throws on an empty
            // collection. Only analytics is sent here; the selection does not change.
            Event.SelectDefaultTarget -> stateWithSideEffect(
                this,
                trackEvent(this.alternativeTypes.first().toTarget())
            )
            // Clearing the action removes any pending apply subscription and hides the hint. The
            // reconnect suspends until its first result arrives.
            Event.Retry -> {
                stateWithSideEffect(
                    this.copy(action = null),
                    ofBlock(translator::reconnect)
                )
            }
        }
    }

    /**
     * Recomputed from each State. The translator observation is always present. The apply flow
     * exists only while the action is ApplyAlternative, and it disappears once AlternativeApplied
     * moves the action to the hint. setOfNotNull discards the null branches.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return setOfNotNull(
            deferredSubscription(translator::observeAlternativesState),
            when (val action = this.action) {
                // Invoke translator to apply the selected alternative
                is State.Action.ApplyAlternative -> {
                    // Calls fetchItem with the alternative text, then emits AlternativeApplied.
                    emitting(callWith(translator::fetchItem, action.alternative), Event.AlternativeApplied)
                }
                State.Action.ShowAlternativeAppliedHint -> null
                null -> null
            }
        )
    }
}
