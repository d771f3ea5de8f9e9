/*
 * Runs the suggestions panel as a state machine. reduce turns the current SuggestionsState and an
 * incoming SuggestionEvent into a new state, with optional analytics or side effects.
 * subscriptions builds, from each state, the effect flows whose results come back as more events.
 * In Loading without a target, a search at targetPosition yields NewSuggestionTarget or
 * NoSuggestionTargetFound; once a target is set, the load yields SuggestionsLoaded or
 * SuggestionLoadingFailed, and both move to Loaded. In Loaded, the pending LoadedAction picks at
 * most one extra flow, which either applies a suggestion or searches a new cursor position. A
 * translator observation is subscribed in both states and feeds TranslationChanged, which restarts
 * loading when the translation no longer matches the target's.
 */
package com.norlazo.mobiletranslator.suggestions.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import app.translate.model.TargetLanguage
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.ofTriple
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.twoValuesWithHandler5
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionFlowFactory
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionUseCase
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import suggestion.model.Suggestion
import suggestion.model.SuggestionTarget
import suggestion.model.SuggestionType

/**
 * The implementer supplies the dependencies below, and the default methods do all the reducing and
 * subscribing.
 */
interface SuggestionsReducer2 :
    FeatureSystem<SuggestionsReducer2.SuggestionsState, SuggestionsReducer2.SuggestionEvent>,
    LifecycleAware {
    /**
     * Used only in the SuggestionApplied branch, which hands it the applied translation text as a
     * side effect.
     */
    val savedTranslationsService: SavedTranslationsController
    /**
     * Read once for the initial supported types, then observed in every state through
     * observeSuggestionState.
     */
    val translator: Translator
    /**
     * Searches for a target at a cursor position, both in Loading without a target and in Loaded
     * under a FindSuggestionTarget action.
     */
    val findSuggestionTargetUseCase: SuggestionFlowFactory
    /**
     * Runs only while Loaded holds an ApplySuggestion action.
     */
    val applySuggestionUseCase: SuggestionUseCase
    /**
     * Runs only in Loading once suggestionTarget is set.
     */
    val loadSuggestionsUseCase: SuggestionsUseCase

    /**
     * Both states carry the type and the supported list, so switching type or restarting can read
     * them from either state.
     */
    sealed interface SuggestionsState {
        /**
         * Null means no target has been found yet, or in Loaded that the search found none.
         */
        val suggestionTarget: SuggestionTarget?
        val supportedSuggestionTypes: List<SuggestionType>
        /**
         * Must be one of supportedSuggestionTypes; onTranslationChanged falls back to the first
         * supported type when it no longer is.
         */
        val suggestionType: SuggestionType

        /**
         * targetPosition is the cursor position to search at while suggestionTarget is null; once
         * a target is set, the load runs on the target instead.
         */
        data class Loading(
            override val suggestionType: SuggestionType,
            override val suggestionTarget: SuggestionTarget?,
            override val supportedSuggestionTypes: List<SuggestionType>,
            val targetPosition: Int,
        ) : SuggestionsState {
            /**
             * Builds a fresh Loading with no target at position 0.
             */
            companion object {
                /**
                 * The default type is the first supported one, so [WORD, SENTENCE] gives WORD at
                 * position 0. An empty list makes first() throw NoSuchElementException.
                 */
                fun createLoading(
                    supportedSuggestionTypes: List<SuggestionType>,
                    suggestionType: SuggestionType = supportedSuggestionTypes.first(),
                ): Loading = Loading(
                    suggestionType,
                    null,
                    supportedSuggestionTypes,
                    targetPosition = 0
                )
            }
        }

        /**
         * Reached only from Loading, through a load result or a failed search. action decides
         * which flow, if any, subscriptions adds next to the translator flow.
         */
        data class Loaded(
            override val suggestionType: SuggestionType,
            override val suggestionTarget: SuggestionTarget?,
            override val supportedSuggestionTypes: List<SuggestionType>,
            val suggestions: List<Suggestion>,
            val suggestionError: SuggestionError? = null,
            val showSuggestionsAppliedHint: Boolean = false,
            val action: LoadedAction? = null,
        ) : SuggestionsState {

            /**
             * Each error carries the event that repeats the failed step when it is sent back into
             * reduce.
             */
            sealed interface SuggestionError {
                /**
                 * The retry event; the UI can dispatch it without knowing which step failed.
                 */
                val event: SuggestionEvent
                /**
                 * The cause, kept for display next to the retry event.
                 */
                val error: ApiError

                /**
                 * position comes from the target whose load failed, so a retry searches the same
                 * spot again.
                 */
                data class LoadingSuggestionFailed(
                    val position: Int,
                    override val error: ApiError,
                ) : SuggestionError {
                    /**
                     * In Loaded this sets FindSuggestionTarget. The search returns
                     * NewSuggestionTarget, and because the error is LoadingSuggestionFailed the
                     * same-target shortcut is skipped, so the state returns to Loading and the
                     * load runs again.
                     */
                    override val event: SuggestionEvent = SuggestionEvent.CursorPositionChanged(position)
                }

                /**
                 * Set when applySuggestionUseCase fails; the suggestion list stays as it was.
                 */
                data class ApplyingSuggestionsFailed(
                    val suggestionToApply: Suggestion,
                    override val error: ApiError,
                ) : SuggestionError {
                    /**
                     * A retry sets ApplySuggestion again with the same suggestion, without sending
                     * click analytics.
                     */
                    override val event: SuggestionEvent =
                        SuggestionEvent.SuggestionApplyEvent.RetryApplySuggestion(suggestionToApply)
                }
            }

            /**
             * Pending work in Loaded. subscriptions maps it to a flow, and reduce clears it (sets
             * null) when the apply result arrives.
             */
            sealed interface LoadedAction {
                /**
                 * Set on every cursor move in Loaded, so the search runs without leaving Loaded.
                 */
                data class FindSuggestionTarget(val position: Int) : LoadedAction

                /**
                 * While this is set, TranslationChanged is ignored, because the apply result
                 * arrives with SuggestionApplied.
                 */
                data class ApplySuggestion(val suggestion: Suggestion) : LoadedAction
            }
        }
    }

    /**
     * The supported types come from the style in the translator's current state, and the first of
     * them becomes the starting type.
     */
    override fun initialState(): SuggestionsState.Loading =
        SuggestionsState.Loading.createLoading(
            translator.state.style.suggestionModesFor()
        )

    /**
     * Drops the current position, type and target and starts over at position 0 with the first
     * type. The analytics recorded is the word-suggestions display event.
     */
    fun loadDefaultTarget(
        supportedSuggestionTypes: List<SuggestionType>,
    ): StateWithSideEffect<SuggestionsState> =
        SuggestionsState.Loading
            .createLoading(supportedSuggestionTypes)
            .toStateAndEvent(
                trackEvent(
                    UiEvent.SuggestionEvent.WordSuggestionsDisplayed,
                )
            )

    /**
     * Leaves the target null, so subscriptions starts a new search at position with the chosen
     * type.
     */
    fun loadSuggestionsForType(
        suggestionType: SuggestionType,
        position: Int,
        supportedSuggestionTypes: List<SuggestionType>,
    ): StateWithSideEffect<SuggestionsState> =
        SuggestionsState.Loading(
            suggestionType,
            null,
            supportedSuggestionTypes,
            targetPosition = position,
        ).toStateAndEvent(
            trackEvent(
                if (suggestionType == SuggestionType.WORD) {
                    // Only WORD counts as word display; every other type records the sentence
                    // event.
                    UiEvent.SuggestionEvent.WordSuggestionsDisplayed
                } else {
                    UiEvent.SuggestionEvent.SentenceSuggestionsDisplayed
                },
            )
        )

    // Starts loading again when the translation no longer matches the current target,
    // keeping the current suggestion type if it is still supported.
    fun SuggestionsState.onTranslationChanged(
        translation: TranslationResult?,
        supportedSuggestionTypes: List<SuggestionType>,
    ): SuggestionsState =
        if (translation != suggestionTarget?.translation) {
            // Example: the state has SENTENCE and the new supported list is [WORD], so the new
            // Loading uses WORD at position 0 with no target.
            SuggestionsState.Loading.createLoading(
                supportedSuggestionTypes,
                suggestionType.takeIf { it in supportedSuggestionTypes } ?: supportedSuggestionTypes.first(),
            )
        } else {
            // The same translation keeps the whole state, including any loaded suggestions and a
            // pending action.
            this
        }


    /**
     * Events come from the UI and from the effect flows built in subscriptions.
     */
    sealed interface SuggestionEvent {
        /**
         * Handled the same way in both states: a full reset through loadDefaultTarget.
         */
        data object SelectDefaultTarget : SuggestionEvent
        /**
         * In Loading it restarts the search at the new position; in Loaded it only queues a search
         * action.
         */
        data class CursorPositionChanged(val position: Int) : SuggestionEvent
        // a new suggestion target was found at the position
        data class NewSuggestionTarget(val suggestionTarget: SuggestionTarget) : SuggestionEvent
        /**
         * Sent by the target search when the cursor position has no target.
         */
        data object NoSuggestionTargetFound : SuggestionEvent


        /**
         * In both states, switching type goes back to Loading with no target, so the search runs
         * again for the new type.
         */
        data class SelectSuggestionType(val suggestionType: SuggestionType) : SuggestionEvent

        /**
         * Produced by observeSuggestionState. outputLanguage decides which suggestion types are
         * supported after the change.
         */
        data class TranslationChanged(
            val translation: TranslationResult,
            val outputLanguage: TargetLanguage,
        ) : SuggestionEvent


        /**
         * Load results; only Loading accepts them, and Loaded reports them as invalid.
         */
        sealed interface SuggestionLoadEvent : SuggestionEvent {
            /**
             * The target is repeated here so Loaded stores the target the suggestions belong to.
             */
            data class SuggestionsLoaded(
                val suggestionTarget: SuggestionTarget,
                val suggestions: List<Suggestion>,
            ) : SuggestionLoadEvent

            /**
             * Becomes Loaded with an empty list and a LoadingSuggestionFailed error at the
             * target's position.
             */
            data class SuggestionLoadingFailed(
                val suggestionTarget: SuggestionTarget,
                val error: ApiError,
            ) : SuggestionLoadEvent
        }

        /**
         * Apply events; Loading accepts only HideSuggestionAppliedHint (as a no-op) and reports
         * the rest as invalid.
         */
        sealed interface SuggestionApplyEvent : SuggestionEvent {
            // Apply suggestion
            data class SuggestionClicked(
                val suggestion: Suggestion,
                val listIndex: Int,
            ) : SuggestionApplyEvent

            // Suggestion applied
            data class SuggestionApplied(
                val suggestion: Suggestion,
                val translation: TranslationResult.Translated,
            ) : SuggestionApplyEvent

            /**
             * Clears the action, which stops the apply flow, and records a retryable error.
             */
            data class ApplySuggestionFailed(
                val suggestion: Suggestion,
                val error: ApiError,
            ) : SuggestionApplyEvent

            /**
             * Replayed from ApplyingSuggestionsFailed.event.
             */
            data class RetryApplySuggestion(val suggestion: Suggestion) : SuggestionApplyEvent

            /**
             * Clears the hint that SuggestionApplied turned on.
             */
            data object HideSuggestionAppliedHint : SuggestionApplyEvent
        }
    }

    /**
     * Matches on the state first and then on the event. Both inner whens cover every event type,
     * so a new event type has to be handled in both.
     */
    override fun SuggestionsState.reduce(
        event: SuggestionEvent
    ): StateWithSideEffect<SuggestionsState> = when (val state = this) {
        is SuggestionsState.Loading -> {
            // In Loading, HideSuggestionAppliedHint must come before the general
            // SuggestionApplyEvent branch, because when takes the first match; otherwise the hide
            // event would be reported as invalid.
            when (event) {
                is SuggestionEvent.SelectDefaultTarget -> {
                    // Any previous suggestionTarget or targetPosition is discarded.
                    loadDefaultTarget(
                        state.supportedSuggestionTypes,
                    )
                }

                is SuggestionEvent.CursorPositionChanged -> state.copy(
                    suggestionTarget = null,
                    targetPosition = event.position,
                ).toOnlyState()

                is SuggestionEvent.NewSuggestionTarget -> state
                    .copy(
                        suggestionTarget = event.suggestionTarget,
                    )
                    .toOnlyState()

                is SuggestionEvent.SuggestionLoadEvent.SuggestionsLoaded -> SuggestionsState.Loaded(
                    state.suggestionType,
                    event.suggestionTarget,
                    state.supportedSuggestionTypes,
                    suggestions = event.suggestions.take(state.suggestionType.suggestionLimitFor()),
                ).toOnlyState()

                is SuggestionEvent.SuggestionLoadEvent.SuggestionLoadingFailed -> SuggestionsState.Loaded(
                    state.suggestionType,
                    event.suggestionTarget,
                    state.supportedSuggestionTypes,
                    suggestions = listOf(),
                    suggestionError = SuggestionsState.Loaded.SuggestionError.LoadingSuggestionFailed(
                        event.suggestionTarget.targetPosition,
                        event.error
                    )
                ).toOnlyState()

                is SuggestionEvent.NoSuggestionTargetFound -> when {
                    // A target has already been found and its load is running, so a late not-found
                    // result does not replace it.
                    state.suggestionTarget != null -> state
                    else -> SuggestionsState.Loaded(
                        state.suggestionType,
                        suggestionTarget = null,
                        state.supportedSuggestionTypes,
                        suggestions = listOf(),
                    )
                }.toOnlyState()

                is SuggestionEvent.SelectSuggestionType -> loadSuggestionsForType(
                    event.suggestionType,
                    state.targetPosition,
                    state.supportedSuggestionTypes,
                )

                is SuggestionEvent.TranslationChanged ->
                    state.onTranslationChanged(
                        event.translation,
                        event.outputLanguage.suggestionModesFor(),
                    ).toOnlyState()

                is SuggestionEvent.SuggestionApplyEvent.HideSuggestionAppliedHint -> state.toOnlyState()
                is SuggestionEvent.SuggestionApplyEvent -> state.reportInvalidEvent(event).toOnlyState()
            }
        }

        is SuggestionsState.Loaded -> {
            // Loaded keeps its suggestions on cursor moves and type changes until a new target or
            // a reset sends it back to Loading.
            when (event) {
                is SuggestionEvent.SelectDefaultTarget -> {
                    // Same reset as in Loading, which throws away the loaded suggestions.
                    loadDefaultTarget(
                        state.supportedSuggestionTypes,
                    )
                }

                is SuggestionEvent.CursorPositionChanged -> state
                    .copy(
                        action = SuggestionsState.Loaded.LoadedAction.FindSuggestionTarget(
                            event.position
                        )
                    )
                    .toOnlyState()

                is SuggestionEvent.SelectSuggestionType -> loadSuggestionsForType(
                    event.suggestionType,
                    state.suggestionTarget?.targetPosition ?: 0,
                    state.supportedSuggestionTypes,
                )

                is SuggestionEvent.SuggestionApplyEvent.SuggestionApplied -> {
                    // buildSuggestions returns the next target and list from the current list and
                    // the new translation, and the destructuring takes them as a pair.
                    val (newTarget, newSuggestions) = event.suggestion.buildSuggestions(
                        state.suggestions,
                        event.translation,
                    )
                    // Setting action to null stops the apply subscription, and the hint stays on
                    // until HideSuggestionAppliedHint arrives.
                    state
                        .copy(
                            suggestionTarget = newTarget,
                            suggestions = newSuggestions,
                            showSuggestionsAppliedHint = true,
                            action = null,
                        )
                        .toStateAndEvent(
                            ofData(
                                event.translation.text,
                                savedTranslationsService::selectAlternative,
                            )
                        )
                }


                is SuggestionEvent.SuggestionApplyEvent.ApplySuggestionFailed -> state
                    .copy(
                        suggestionError = SuggestionsState.Loaded.SuggestionError.ApplyingSuggestionsFailed(
                            event.suggestion,
                            event.error
                        ),
                        action = null,
                    )
                    .toOnlyState()

                is SuggestionEvent.SuggestionApplyEvent.SuggestionClicked ->
                    state.copy(
                        suggestionError = null,
                        action = SuggestionsState.Loaded.LoadedAction.ApplySuggestion(
                            event.suggestion,
                        ),
                    ).toStateAndEvent(
                        this@SuggestionsReducer2.trackEvent(
                            when (event.suggestion) {
                                is Suggestion.Sentence -> UiEvent.SuggestionEvent.SentenceSuggestionClicked(
                                    event.listIndex
                                )

                                is Suggestion.Word -> UiEvent.SuggestionEvent.WordSuggestionClicked(
                                    event.listIndex
                                )

                            }
                        )
                    )

                is SuggestionEvent.SuggestionApplyEvent.RetryApplySuggestion ->
                    state.copy(
                        suggestionError = null,
                        action = SuggestionsState.Loaded.LoadedAction.ApplySuggestion(
                            event.suggestion,
                        ),
                    ).toOnlyState()

                is SuggestionEvent.SuggestionApplyEvent.HideSuggestionAppliedHint -> state
                    .copy(showSuggestionsAppliedHint = false).toOnlyState()

                is SuggestionEvent.SuggestionLoadEvent -> state.reportInvalidEvent(event).toOnlyState()

                is SuggestionEvent.TranslationChanged ->
                    // While a suggestion is applied, its own translation comes back with SuggestionApplied (the new list, the hint).
                    if (state.action is SuggestionsState.Loaded.LoadedAction.ApplySuggestion) state.toOnlyState() else
                    state.onTranslationChanged(
                        event.translation,
                        event.outputLanguage.suggestionModesFor(),
                    ).toOnlyState()

                is SuggestionEvent.NewSuggestionTarget -> when {
                    // If the target is the same and its suggestions loaded, only the search action is
                    // cleared. Otherwise it returns to Loading with the target set, and loading starts
                    // at once because no search is needed.
                    state.suggestionTarget?.isSameTargetAs(event.suggestionTarget) == true &&
                        state.suggestionError !is SuggestionsState.Loaded.SuggestionError.LoadingSuggestionFailed -> state
                        .copy(action = null)

                    else -> SuggestionsState.Loading(
                        suggestionType = state.suggestionType,
                        suggestionTarget = event.suggestionTarget,
                        supportedSuggestionTypes = state.supportedSuggestionTypes,
                        targetPosition = event.suggestionTarget.targetPosition,
                    )
                }.toOnlyState()

                is SuggestionEvent.NoSuggestionTargetFound -> state.toOnlyState()
            }
        }
    }

    /**
     * The translator flow is built for every state. Loading adds either a search or a load, and
     * Loaded adds at most one flow for its action.
     */
    override fun SuggestionsState.subscriptions(): Set<EffectFlow> = nonCancellable(
        ofSubscription(
            translator::observeSuggestionState,
            LogErrorsPolicy(),
        )
    ).let { translatorFlow ->
        when (val state = this) {
            is SuggestionsState.Loading -> {
                // takeIf makes this null once a target is known, so the search and the load never
                // run together.
                val suggestionsFlow = suggestFlow(
                    cursorPosition = state.targetPosition,
                    suggestionType = state.suggestionType,
                    applyActionUseCase = findSuggestionTargetUseCase::suggestFlow,
                    mapSuccess = SuggestionEvent::NewSuggestionTarget,
                    event = SuggestionEvent.NoSuggestionTargetFound,
                )
                    .takeIf { state.suggestionTarget == null }

                // Non-null only when a target is set. The failure and success constructors turn
                // the use case's outcome into a load event.
                val loadingFlow = state.suggestionTarget?.let {
                    // The target is the input, SuggestionLoadingFailed wraps a failure and
                    // SuggestionsLoaded wraps a success.
                    ofTriple(
                        it,
                        SuggestionEvent.SuggestionLoadEvent::SuggestionLoadingFailed,
                        SuggestionEvent.SuggestionLoadEvent::SuggestionsLoaded,
                        loadSuggestionsUseCase::suggestionsFlow,
                        LogErrorsPolicy(),
                    )
                }

                // setOfNotNull drops the missing flow. For example, with no target the result is
                // {translatorFlow, suggestionsFlow}, and with a target it is {translatorFlow,
                // loadingFlow}.
                setOfNotNull(translatorFlow, suggestionsFlow, loadingFlow)
            }

            is SuggestionsState.Loaded -> {
                // Applying uses the suggestion as input and maps the result to SuggestionApplied
                // or ApplySuggestionFailed. Searching reuses the Loading search with the action's
                // position and the current type.
                val actionFlow: EffectFlow? = when (val action = state.action) {
                    is SuggestionsState.Loaded.LoadedAction.ApplySuggestion -> ofTriple(
                        action.suggestion,
                        SuggestionEvent.SuggestionApplyEvent::ApplySuggestionFailed,
                        SuggestionEvent.SuggestionApplyEvent::SuggestionApplied,
                        applySuggestionUseCase::suggest,
                        LogErrorsPolicy(),
                    )

                    is SuggestionsState.Loaded.LoadedAction.FindSuggestionTarget -> suggestFlow(
                        cursorPosition = action.position,
                        suggestionType = state.suggestionType,
                        applyActionUseCase = findSuggestionTargetUseCase::suggestFlow,
                        mapSuccess = SuggestionEvent::NewSuggestionTarget,
                        event = SuggestionEvent.NoSuggestionTargetFound,
                    )

                    // With no pending action, only the translator flow stays subscribed.
                    null -> null
                }

                // Holds at most two flows, because a state holds only one action.
                setOfNotNull(translatorFlow, actionFlow)
            }
        }
    }
}

/**
 * Adapts the typed search use case to twoValuesWithHandler5, passing the position and type as the
 * two values and mapSuccess and event as the outcome handlers. The unchecked cast changes only the
 * static type of the reference, so the use case still receives these same four arguments.
 */
private fun suggestFlow(
    cursorPosition: Int,
    suggestionType: SuggestionType,
    applyActionUseCase: (Int, SuggestionType, (SuggestionTarget) -> SuggestionsReducer2.SuggestionEvent?, SuggestionsReducer2.SuggestionEvent) -> RecoverableFlow<Any?>,
    mapSuccess: (SuggestionTarget) -> SuggestionsReducer2.SuggestionEvent,
    event: SuggestionsReducer2.SuggestionEvent,
): EffectFlow = twoValuesWithHandler5(
    cursorPosition, suggestionType,
    @Suppress("UNCHECKED_CAST") (applyActionUseCase as (Any?, Any?, Any?, Any?) -> Any?), mapSuccess, event,
)

// Emits translation changes, skipping repeats of the same translation
@Suppress("UNCHECKED_CAST")
fun Translator.observeSuggestionState(): Flow<SuggestionsReducer2.SuggestionEvent.TranslationChanged> =
    (mapState { state ->
        SuggestionsReducer2.SuggestionEvent.TranslationChanged(
            translation = (state as TranslationScreenState).resultState,
            outputLanguage = state.style,
        )
    }.recoveredFlow() as Flow<SuggestionsReducer2.SuggestionEvent.TranslationChanged>)
        .distinctUntilChangedBy { event -> event.translation }
