/*
 * Runs the saved-translations list screen as a state reducer plus state-driven subscriptions.
 * Events enter reduce, which returns a new State and optional side effects such as analytics,
 * statistics, store updates or navigation. subscriptions then reads that State: it observes the
 * history or favorites list for the tab, and adds a delete, undo or favorite-toggle flow only
 * while the matching sub-state calls for one. Results of those flows come back as Events, which
 * move the sub-states on and so drop the flows again. View-opened tracking waits in a flag until
 * the list is marked up to date.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowSideEffect
import com.norlazo.flowfeedback.model.twoValuesWithHandler
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.common.model.MoveToDestination
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite2
import com.norlazo.mobiletranslator.savedtranslations.model.DeletionEvent
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveFavoritesUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SavedTranslationUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

interface SavedTranslationsListSystem :
    FeatureSystem<SavedTranslationsListSystem.State, SavedTranslationsListSystem.Event>, EventSource, StatisticsProvider,
    LifecycleAware {

    /**
     * Supplies deleteSavedTranslation and undoDeletion, which subscriptions runs while a deletion
     * or its undo is pending.
     */
    val deleteSavedTranslationUseCase: SavedTranslationUseCase
    /**
     * Its save function runs while a history entry's favorite status is being toggled, including
     * when a favorite removal is undone.
     */
    val toggleFavoriteUseCase: SaveTranslationHistoryUseCase
    /**
     * Read only by initialState; through State it picks which list subscriptions observes and
     * which opened event is tracked.
     */
    val translationType: LibraryTab
    /**
     * Receives the chosen saved translation when one is opened in the translator.
     */
    val commonContext: TranslatorStore
    val observeFavoritesUseCase: ObserveFavoritesUseCase
    val observeHistoryUseCase: TranslationHistoryUseCase

    // Tracks the scheduled view-opened event once the saved translations are up to date.
    fun State.render(): StateWithSideEffect<State> {
        // Both conditions are needed. ScheduleTrackViewOpened on the initial state, whose data is
        // not up to date, returns only state with the flag set. A later UpdateSavedTranslations
        // then emits the event once and clears the flag, so it is not sent again.
        return if (trackViewOpened && savedTranslationsData.isDataUpToDate) {
            copy(trackViewOpened = false)
                .toStateAndEvent(trackEvent(statisticsType))
        } else {
            toOnlyState()
        }
    }

    /**
     * Starts with an empty list marked not up to date, no deletion or favorite work pending, and
     * no tracking scheduled.
     */
    override fun initialState(): State {
        return State(
            savedTranslationType = translationType
        )
    }

    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        return when (event) {
            is Event.DeleteEvent -> {
                // Every delete event stores its mapped DeleteState. Only Deleted also yields a
                // tracking event built from the deletion result; the other delete events pass
                // null.
                val newState = copy(deleteSavedTranslationState = event.state)
                val sideEffect = when (event) {
                    is Event.DeleteEvent.Deleted -> event.savedTranslationDeletionResult.toTrackingEvent()
                    else -> null
                }
                newState.toStateAndEvent(
                    sideEffect?.let { trackEvent(it) }
                )
            }

            // Goes through render, so the event fires at once when the data is already current and
            // otherwise waits.
            Event.ScheduleTrackViewOpened -> copy(trackViewOpened = true).render()

            is Event.UpdateSavedTranslations -> copy(
                savedTranslationsData = SavedTranslationsData(
                    savedTranslations = event.savedTranslations,
                    isDataUpToDate = true
                )
            ).render()

            is Event.OpenInTranslator -> this
                .toStateAndEvent(commonContext.setSavedTranslation(event.savedTranslation))
                .withSideEffect(trackStatisticsEvent(event.savedTranslation.toLengthState()))
                .withSideEffect(dispatchAction(MoveToDestination(TextState::original, null)))

            is Event.TranslationHistoryWithFavorite -> {
                // Follows the same pattern as deletion: the event's FavoriteState is stored, and
                // only a created or removed favorite is tracked. Toggles, undo and Completed emit
                // no analytics.
                val newState = copy(updateFavoriteOfTranslationHistoryEntryState = event.state)
                val sideEffect = when (event) {
                    is Event.TranslationHistoryWithFavorite.FavoriteCreated -> UiEvent.HistoryEvent.FavoriteCreated
                    is Event.TranslationHistoryWithFavorite.FavoriteRemoved -> UiEvent.HistoryEvent.FavoriteRemoved
                    else -> null
                }
                newState.toStateAndEvent(
                    sideEffect?.let { trackEvent(it) }
                )
            }

            // Keeps the current list but flags it stale without calling render. A view-opened
            // event scheduled afterwards therefore waits for the next UpdateSavedTranslations.
            Event.MarkSavedTranslationDataAsNoLongerUpToDate -> copy(
                savedTranslationsData = savedTranslationsData.copy(
                    isDataUpToDate = false
                )
            ).toOnlyState()

            is Event.CopyButtonClicked -> this
                .toStateAndEvent(
                    trackEvent(UiEvent.ResultAction.CopyButtonClicked)
                )

            is Event.ShareButtonClicked -> this
                .toStateAndEvent(
                    trackEvent(UiEvent.ResultAction.ShareButtonClicked)
                )

            is Event.TtsButtonClicked -> this
                .toStateAndEvent(
                    trackEvent(UiEvent.ResultAction.TtsButtonClicked)
                )
        }
    }

    /**
     * Rebuilt from State, so the set of running effects follows the sub-states. For example,
     * DeleteState.Deleting adds a delete flow, and once Deleted moves the state to DeletionDone,
     * the returned set holds no delete flow.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        val flow = when (savedTranslationType) {
            // The history flow is used as it is, while favorites are wrapped into
            // UpdateSavedTranslations by asInfallibleFlow.
            LibraryTab.HISTORY -> flowSideEffect(observeHistoryUseCase::asInfallibleFlow)
            LibraryTab.FAVORITE -> flowSideEffect(observeFavoritesUseCase::asInfallibleFlow)
        }
        // Explicit function types fix the signature of each callable reference before it is cast
        // to the untyped form passed to twoValuesWithHandler.
        val delete: (Favorite2, (DeletionEvent) -> Event) -> RecoverableFlow<Event> = deleteSavedTranslationUseCase::deleteSavedTranslation
        val undoDeletion: (DeletionEvent, Event) -> RecoverableFlow<Event> = deleteSavedTranslationUseCase::undoDeletion
        val toggleFavorite: (TranslationHistoryEntry, (TranslationHistoryEntry) -> Event) -> RecoverableFlow<Event> = toggleFavoriteUseCase::save
        // Only Deleting and UndoingDeletion run work. Deleting pairs the saved translation with
        // the Deleted constructor, so the result returns as a Deleted event; undo replies with the
        // DeleteUndone object.
        val deleteHandler = when (val deleteTranslation = deleteSavedTranslationState) {
            is DeleteState.Deleting -> twoValuesWithHandler(
                deleteTranslation.savedTranslation,
                Event.DeleteEvent::Deleted,
                delete as (Any?, Any?) -> Any?
            )

            is DeleteState.DeletionDone -> null
            DeleteState.Inactive -> null
            is DeleteState.UndoingDeletion -> twoValuesWithHandler(
                deleteTranslation.savedTranslationDeletionResult,
                Event.DeleteEvent.DeleteUndone,
                undoDeletion as (Any?, Any?) -> Any?
            )
        }
        // A toggle runs save on the entry and maps its result through toInputState; the settled
        // states add nothing.
        val createFavoriteHandler =
            when (val updateSavedTranslationState = updateFavoriteOfTranslationHistoryEntryState) {
                is FavoriteState.TogglingFavoriteStatus -> twoValuesWithHandler(
                    updateSavedTranslationState.translationHistoryEntry,
                    TranslationHistoryEntry::toInputState,
                    toggleFavorite as (Any?, Any?) -> Any?
                )

                is FavoriteState.FavoriteCreated -> null
                is FavoriteState.FavoriteRemoved -> null
                FavoriteState.Inactive -> null
            }
        // Null handlers for idle sub-states are dropped, leaving the list observer plus at most
        // one deletion flow and one favorite flow.
        return setOfNotNull(
            flow,
            deleteHandler,
            createFavoriteHandler
        )
    }

    sealed interface Event {

        /**
         * Each delete event carries the DeleteState that reduce stores for it.
         */
        sealed interface DeleteEvent : Event {

            data class Delete(val savedTranslation: Favorite2) : DeleteEvent
            data class Deleted(val savedTranslationDeletionResult: DeletionEvent) : DeleteEvent
            data object DeleteUndone : DeleteEvent
            data object Completed : DeleteEvent
            data class UndoDeletion(val savedTranslationDeletionResult: DeletionEvent) : DeleteEvent

            val state: DeleteState
                get() = when (this) {
                    is Delete -> DeleteState.Deleting(savedTranslation)
                    // Completed and DeleteUndone both return deletion to Inactive, which ends any
                    // delete subscription.
                    Completed -> DeleteState.Inactive
                    is Deleted -> DeleteState.DeletionDone(savedTranslationDeletionResult)
                    DeleteUndone -> DeleteState.Inactive
                    is UndoDeletion -> DeleteState.UndoingDeletion(savedTranslationDeletionResult)
                }
        }

        data object ScheduleTrackViewOpened : Event
        data object MarkSavedTranslationDataAsNoLongerUpToDate : Event
        data object CopyButtonClicked : Event
        data object TtsButtonClicked : Event
        data object ShareButtonClicked : Event
        /**
         * Sets the list and marks it up to date, which can release a pending view-opened event.
         */
        data class UpdateSavedTranslations(val savedTranslations: List<Favorite2>) : Event
        data class OpenInTranslator(val savedTranslation: Favorite2) : Event

        sealed interface TranslationHistoryWithFavorite : Event {
            data class ToggleFavoriteStatus(val translationHistoryEntry: TranslationHistoryEntry) :
                TranslationHistoryWithFavorite

            data class UndoFavoriteRemoval(val translationHistoryEntry: TranslationHistoryEntry) :
                TranslationHistoryWithFavorite

            data object FavoriteCreated : TranslationHistoryWithFavorite
            data class FavoriteRemoved(val translationHistoryEntry: TranslationHistoryEntry) :
                TranslationHistoryWithFavorite

            data object Completed : TranslationHistoryWithFavorite

            /**
             * ToggleFavoriteStatus and UndoFavoriteRemoval share TogglingFavoriteStatus, so
             * undoing a removal reruns the same save flow on the entry.
             */
            val state: FavoriteState
                get() = when (this) {
                    is ToggleFavoriteStatus -> FavoriteState.TogglingFavoriteStatus(
                        translationHistoryEntry
                    )

                    is UndoFavoriteRemoval -> FavoriteState.TogglingFavoriteStatus(
                        translationHistoryEntry
                    )

                    FavoriteCreated -> FavoriteState.FavoriteCreated
                    is FavoriteRemoved -> FavoriteState.FavoriteRemoved(translationHistoryEntry)
                    Completed -> FavoriteState.Inactive
                }
        }
    }

    data class State(
        val savedTranslationType: LibraryTab,
        val savedTranslationsData: SavedTranslationsData = SavedTranslationsData(isDataUpToDate = false),
        val deleteSavedTranslationState: DeleteState = DeleteState.Inactive,
        val updateFavoriteOfTranslationHistoryEntryState: FavoriteState = FavoriteState.Inactive,
        val trackViewOpened: Boolean = false
    ) {
        val savedTranslations: ImmutableList<Favorite2> get() = savedTranslationsData.savedTranslations
        /**
         * Stored and computed when the State is built. Because copy builds a new State, it follows
         * the list through every update in reduce.
         */
        val isEmpty = savedTranslations.isEmpty()

        /**
         * The opened-screen analytics event for the tab, carrying the current list size; for
         * example, three favorites give SavedTranslationOpened(3).
         */
        val statisticsType: UiEvent
            get() = when (savedTranslationType) {
                LibraryTab.FAVORITE -> UiEvent.ResultAction.SavedTranslationOpened(savedTranslations.size)
                LibraryTab.HISTORY -> UiEvent.HistoryEvent.TranslationHistoryOpened(savedTranslations.size)
            }
    }

    /**
     * Defaults to an up-to-date empty list, but State's default overrides this with isDataUpToDate
     * false, so tracking waits for the first load.
     */
    data class SavedTranslationsData(
        val savedTranslations: ImmutableList<Favorite2> = persistentListOf(),
        val isDataUpToDate: Boolean = true
    ) {
        /**
         * Converts a plain List through toImmutableList so the main constructor's field type is kept.
         */
        constructor(savedTranslations: List<Favorite2>, isDataUpToDate: Boolean) : this(
            savedTranslations = savedTranslations.toImmutableList(),
            isDataUpToDate = isDataUpToDate
        )
    }

    /**
     * Deleting and UndoingDeletion make subscriptions run work. DeletionDone holds the deletion
     * result, and it runs nothing, like Inactive.
     */
    sealed interface DeleteState {
        data class Deleting(val savedTranslation: Favorite2) : DeleteState
        data class UndoingDeletion(val savedTranslationDeletionResult: DeletionEvent) : DeleteState
        data class DeletionDone(val savedTranslationDeletionResult: DeletionEvent) : DeleteState
        data object Inactive : DeleteState
    }

    /**
     * Only TogglingFavoriteStatus makes subscriptions run a save; the other states record the
     * outcome or idleness.
     */
    sealed interface FavoriteState {
        data class TogglingFavoriteStatus(val translationHistoryEntry: TranslationHistoryEntry) :
            FavoriteState

        data object FavoriteCreated : FavoriteState
        data class FavoriteRemoved(val translationHistoryEntry: TranslationHistoryEntry) :
            FavoriteState

        data object Inactive : FavoriteState
    }
}
