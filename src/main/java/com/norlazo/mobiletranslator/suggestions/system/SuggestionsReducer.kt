package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.asArgs
import com.norlazo.flowfeedback.model.plus
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.itaclient.model.AlternativeType
import app.annotation.ItaTranslatorState.AlternativesState
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.oneshot.OneShot
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import suggestion.model.SuggestionTypeMapper
import analytics.mapper.LifecycleAware
import tracking.trackEvent

/**
 * Holds the suggestion UI state. The action field also decides which extra subscription is
 * running, so changing it starts or stops work.
 */
abstract class SuggestionsReducer : FeatureSystem<SuggestionsReducer.State, SuggestionsReducer.Event>,
    LifecycleAware {

    abstract val translator: Translator

    data class State(
        val alternativesState: AlternativesState,
        val error: ApiError?,
        val isLoading: Boolean,
        val action: Action? = null,
    ) {
        val alternativesSource get() = alternativesState.alternativeTargetRange
        val alternativeType get() = alternativesState.selectedAlternativeType
        val alternativeTypes get() = alternativesState.availableAlternativeTypes

        fun getIsShowingAlternativeAppliedHint(): Boolean {
            return action == Action.ShowAlternativeAppliedHint
        }

        /**
         * Null when there are no alternatives yet. Otherwise the texts are ordered by the
         * comparator for the currently selected alternative type.
         */
        fun getAlternativeTexts(): List<String>? = alternativesState.alternatives
            ?.map { it.text }
            ?.sortedWith(SuggestionHelpers.suggestionLimitFor(SuggestionTypeMapper.toSuggestionType(alternativeType)))

        sealed interface Action {
            data class ApplyAlternative(val alternativeType: AlternativeType, val alternative: String) : Action
            data object ShowAlternativeAppliedHint : Action
        }
    }

    sealed interface Event {
        data class AlternativesStateChanged(
            val alternativesState: AlternativesState,
            val error: ApiError?,
            val isLoading: Boolean,
        ) : Event

        data class SelectAlternativeType(val alternativeType: AlternativeType) : Event
        data class AlternativeSelected(val alternative: String, val listIndex: Int) : Event
        data object AlternativeApplied : Event
        data object DismissAlternativeAppliedHint : Event
        data class CursorPositionChanged(val position: Int) : Event
        data object SelectDefaultTarget : Event
        data object Retry : Event
    }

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
                // Replaces all three translator-derived fields but keeps action, so a pending
                // apply or a visible hint survives state updates.
                stateOf(
                    this.copy(
                        alternativesState = event.alternativesState,
                        error = event.error,
                        isLoading = event.isLoading,
                    )
                )
            }
            is Event.SelectAlternativeType -> {
                // State stays unchanged here. The new selection comes back through
                // observeAlternativesState as an AlternativesStateChanged event.
                stateWithSideEffect(
                    this,
                    OneShot.ofData(event.alternativeType, translator::setSelectedAlternativeType)
                ) + trackEvent(event.alternativeType.toTarget())
            }
            is Event.AlternativeSelected -> {
                // The type is captured at selection time, so a later type change does not alter
                // what gets applied.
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
                // Replacing ApplyAlternative removes the apply subscription, so the apply runs
                // once per selection.
                stateOf(this.copy(action = State.Action.ShowAlternativeAppliedHint))
            }
            Event.DismissAlternativeAppliedHint -> {
                stateOf(this.copy(action = null))
            }
            is Event.CursorPositionChanged -> {
                // This only sends a request; the resulting alternatives arrive through the state
                // subscription.
                stateWithSideEffect(this, OneShot.ofData(event.position, translator::requestAlternativesAtPosition))
            }

            // first() throws on an empty list, so at least one alternative type must be available.
            Event.SelectDefaultTarget -> stateWithSideEffect(
                this,
                trackEvent(this.alternativeTypes.first().toTarget())
            )
            Event.Retry -> {
                // Clearing action also removes any pending apply subscription and hides the hint.
                stateWithSideEffect(
                    this.copy(action = null),
                    OneShot.ofBlock(translator::reconnect)
                )
            }
        }
    }

    override fun State.createSubscriptions(): Set<EffectFlow<Event>> {
        // The state observation is always present; setOfNotNull drops the null branch when no
        // apply is pending.
        return setOfNotNull(
            subscription(translator::observeAlternativesState),
            when (val action = this.action) {
                // Invoke translator to apply the selected alternative
                is State.Action.ApplyAlternative -> {
                    action.alternative.asArgs(
                        fetchData = translator::applyAlternative,
                        onSuccess = Event.AlternativeApplied,
                        LogErrorsPolicy()
                    )
                }
                State.Action.ShowAlternativeAppliedHint -> null
                null -> null
            }
        )
    }
}
