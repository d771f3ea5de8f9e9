/*
 * Drives the saved-translations screen through a reducer. One flag reports whether any history
 * exists, and an optional DeletionState steps through the clear-history flow. DeleteRequested sets
 * CONFIRMING and DeleteConfirmed sets DELETING. Only while the state is DELETING do subscriptions
 * include the clearHistory flow, which yields HistoryDeleted; that event sets DONE and emits the
 * ClearedHistory analytics event. HideAlerts resets deletionState to null from any step, and the
 * history-observation flow is subscribed in every state.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.savedtranslations.usecase.ClearTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase

interface SavedTranslationsFeature :
    FeatureSystem<SavedTranslationsFeature.SavedTranslationsState, SavedTranslationsFeature.SavedTranslationsEvent>,
    LifecycleAware {
    val observeTranslationHistoryUseCase: TranslationHistoryUseCase
    val deleteTranslationHistoryOfActiveAccountUseCase: ClearTranslationHistoryUseCase

    sealed interface SavedTranslationsEvent {
        data class UpdateHasTranslationHistory(val hasTranslationHistory: Boolean) :
            SavedTranslationsEvent

        data object HideAlerts : SavedTranslationsEvent
        data object DeleteConfirmed : SavedTranslationsEvent
        data object DeleteRequested : SavedTranslationsEvent
        data object HistoryDeleted : SavedTranslationsEvent
    }

    data class SavedTranslationsState(
        val hasTranslationHistory: Boolean = false,
        val deletionState: DeletionState? = null,
    ) {
        /**
         * null means no deletion step is active; the reducer never checks the current step, so for
         * example DeleteConfirmed moves to DELETING even from null without passing CONFIRMING.
         */
        enum class DeletionState {
            CONFIRMING,
            DELETING,
            DONE
        }
    }

    override fun initialState(): SavedTranslationsState = SavedTranslationsState()

    override fun SavedTranslationsState.reduce(
        event: SavedTranslationsEvent
    ): StateWithSideEffect<SavedTranslationsState> =
        when (event) {
            is SavedTranslationsEvent.UpdateHasTranslationHistory -> stateOf(
                copy(
                    hasTranslationHistory = event.hasTranslationHistory
                )
            )

            // Resets to null from any step, including DELETING, which also drops the clearHistory
            // flow from the next subscriptions result.
            SavedTranslationsEvent.HideAlerts -> stateOf(copy(deletionState = null))
            SavedTranslationsEvent.DeleteConfirmed -> stateOf(
                copy(deletionState = SavedTranslationsState.DeletionState.DELETING)
            )

            SavedTranslationsEvent.DeleteRequested -> stateOf(copy(deletionState = SavedTranslationsState.DeletionState.CONFIRMING))
            // Leaving DELETING here removes the clearHistory flow from the next subscriptions
            // result, and the analytics event is emitted once for each HistoryDeleted received.
            SavedTranslationsEvent.HistoryDeleted -> stateWithSideEffect(
                copy(deletionState = SavedTranslationsState.DeletionState.DONE),
                trackEvent(UiEvent.HistoryEvent.ClearedHistory)
            )
        }

    /**
     * setOfNotNull discards the second entry when takeIf yields null, so outside DELETING the set
     * holds only the history observer.
     */
    override fun SavedTranslationsState.subscriptions(): Set<EffectFlow> = setOfNotNull(
        flowWith(
            observeTranslationHistoryUseCase::observeTranslationHistory,
            SavedTranslationsEvent::UpdateHasTranslationHistory
        ),
        // The deletion only runs while the state says it is in progress.
        flowWith(
            deleteTranslationHistoryOfActiveAccountUseCase::clearHistory,
            SavedTranslationsEvent.HistoryDeleted
        ).takeIf { deletionState == SavedTranslationsState.DeletionState.DELETING }
    )
}
