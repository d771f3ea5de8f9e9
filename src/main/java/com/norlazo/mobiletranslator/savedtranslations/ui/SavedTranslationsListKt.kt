/*
 * Renders one library tab of saved translations, history or favorites, and shows empty-state art,
 * a loading spinner or a scrolling card list depending on the tab's state. The outer component
 * builds a store for the tab and hands its state and event callback to the list. The UI reports
 * back only through events: tab selection, leaving composition, snackbar completion and undo.
 * Favorite and deletion outcomes arrive as state values and are shown as snackbars. Each dispose
 * effect sends a completion or out-of-date event, so the store is told when the screen goes away.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite2
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsExportProvider
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStore2
import com.norlazo.mobiletranslator.speech.ui.ttsManager
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors
import kotlinx.collections.immutable.ImmutableList
import localization.StringKeys

@Composable
fun TextActionsHost.SavedTranslationsListComponent(
    savedTranslationType: LibraryTab,
    currentlySelectedSavedTranslationType: LibraryTab,
) {
    // The tab's enum name is the first argument, so the history and favorites tabs give Component
    // distinct values; the factory lambda builds a store for this tab from the value Component
    // passes in as it.
    Component(
        savedTranslationType.name,
        SavedTranslationsListSystem.State::class,
        SavedTranslationsListSystem.Event::class,
        {
            // The store factory is resolved from the parcelable together with the export-manager
            // accessor. create then binds it to this tab's type.
            ComponentHolder.get(
                parcelable,
                SavedTranslationsStore2.Factory::class.java,
                SavedTranslationsExportProvider::getExportManager,
            ).create(savedTranslationType, it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) {
            // Component supplies the current store state and the callback that forwards events to
            // that store.
            state,
            onEvent,
        ->
        SavedTranslationsList(
            state = state,
            currentlySelectedSavedTranslationType = currentlySelectedSavedTranslationType,
            onEvent = onEvent,
        )
    }
}

@Composable
fun TextActionsHost.SavedTranslationsList(
    state: SavedTranslationsListSystem.State,
    currentlySelectedSavedTranslationType: LibraryTab,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This reruns each time the selected tab changes. Only the list whose own type matches sends
    // ScheduleTrackViewOpened. Switching from HISTORY to FAVORITE fires it from the favorites list
    // and not from the history list.
    LaunchedEffect(currentlySelectedSavedTranslationType) {
        if (state.savedTranslationType == currentlySelectedSavedTranslationType) {
            onEvent(SavedTranslationsListSystem.Event.ScheduleTrackViewOpened)
        }
    }
    // Leaving composition marks the data as stale. If the list is still empty when it is shown
    // again, the spinner branch below is taken instead of the empty-state art until isDataUpToDate
    // turns true.
    DisposableEffect(Unit) {
        onDispose {
            onEvent(SavedTranslationsListSystem.Event.MarkSavedTranslationDataAsNoLongerUpToDate)
        }
    }

    // An empty list shows the empty-state art only once savedTranslationsData is up to date;
    // otherwise a spinner shows.
    if (state.isEmpty) {
        if (state.savedTranslationsData.isDataUpToDate) {
            // Only HISTORY and FAVORITE have empty-state art. Any other LibraryTab value renders
            // nothing here.
            when (state.savedTranslationType) {
                LibraryTab.HISTORY ->
                    EmptyTranslationHistory(Modifier.fillMaxSize())
                LibraryTab.FAVORITE -> EmptyFavorites(Modifier.fillMaxSize())
                else -> {}
            }
        } else {
            Box(Modifier.fillMaxSize(), Alignment.Center) {
                CircularProgressIndicator(color = ThemeColors.progressIndicator)
            }
        }
    } else {
        // The caller's modifier is applied only on this non-empty path. The empty-state art and
        // the spinner fill the size with fresh modifiers.
        SavedTranslationsList(
            savedTranslations = state.savedTranslations,
            onEvent = onEvent,
            modifier = modifier,
        )
    }

    // Favorite snackbars are composed whether or not the list is empty.
    FavoriteStateSnackbar(state.updateFavoriteOfTranslationHistoryEntryState, onEvent)

    // The undo snackbar appears only while the deletion state is DeletionDone. Dismissing it sends
    // Completed, and undoing sends UndoDeletion carrying the same deletion result.
    if (state.deleteSavedTranslationState is SavedTranslationsListSystem.DeleteState.DeletionDone) {
        UndoSnackbar(
            (state.deleteSavedTranslationState as SavedTranslationsListSystem.DeleteState.DeletionDone).savedTranslationDeletionResult,
            onDismissed = onEvent.constant(SavedTranslationsListSystem.Event.DeleteEvent.Completed),
            onUndo = {
                onEvent(
                    SavedTranslationsListSystem.Event.DeleteEvent.UndoDeletion(
                        (state.deleteSavedTranslationState as SavedTranslationsListSystem.DeleteState.DeletionDone).savedTranslationDeletionResult,
                    ),
                )
            },
        )
    }

    // If the screen leaves while a deletion snackbar is still showing, the store still receives
    // DeleteEvent.Completed.
    DisposableEffect(Unit) {
        onDispose {
            onEvent(SavedTranslationsListSystem.Event.DeleteEvent.Completed)
        }
    }
}

@Composable
fun TextActionsHost.SavedTranslationsList(
    savedTranslations: ImmutableList<Favorite2>,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    // rememberSaveable keeps the flag across activity recreation, just as rememberLazyListState
    // keeps the scroll position.
    var hasScrolledAwayFromTop by rememberSaveable { mutableStateOf(false) }

    // Keep the list at the top on updates unless the user has scrolled away from it.
    LaunchedEffect(savedTranslations) {
        // With keyed items, an entry inserted above the first visible one can leave the list at
        // index 1 instead of 0. If the user had not scrolled away, this jumps back so the new top
        // entry is visible.
        if (!hasScrolledAwayFromTop && !lazyListState.isAtTop) {
            lazyListState.scrollToItem(0)
        }
    }

    val nestedScrollConnection =
        remember {
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // This is recomputed after every scroll pass, so scrolling back to the very
                    // top resets the flag to false and pinning resumes. The super call returns a
                    // zero offset, so no extra scroll is consumed here.
                    hasScrolledAwayFromTop = !lazyListState.isAtTop
                    return super.onPostScroll(consumed, available, source)
                }
            }
        }

    // Each entry is paired with its position for the card. The pairs are rebuilt only when a
    // different list instance arrives.
    val indexedSavedTranslations = remember(savedTranslations) { savedTranslations.withIndex().toList() }
    val ttsManager = ttsManager(null, StringKeys.ttsErrorTitle, StringKeys.ttsErrorMessage)

    LazyColumn(
        modifier = modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
        state = lazyListState,
        contentPadding =
            PaddingValues(
                top = Spacing.spacingL,
                bottom =
                    LocalSystemIconsController.current.contentBottomPadding(MaterialTheme.colors.isLight) +
                        Spacing.spacingL,
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingS),
    ) {
        // rowid gives each card a stable identity, which animateItem needs to animate moves and
        // removals. LazyColumn requires these keys to be unique. A null contentType puts every
        // card in one reuse pool.
        items(
            items = indexedSavedTranslations,
            key = { (_, historyEntry) -> historyEntry.rowid },
            contentType = { null },
        ) { indexedSavedTranslation ->
            SavedTranslationCard(
                indexedSavedTranslation,
                ttsManager,
                onEvent,
                Modifier.animateItem(),
            )
        }
    }

    favoritesAccountRequirementsDialog(SavedTranslationType.HistoryEntry, Modifier)
}

/**
 * Both checks are needed. A first item that is partly scrolled, for example at offset 12, counts
 * as not at top.
 */
private val LazyListState.isAtTop: Boolean
    get() = firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0

@Composable
private fun FavoriteStateSnackbar(
    updateFavoriteOfTranslationHistoryEntryState: SavedTranslationsListSystem.FavoriteState,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
) {
    // Only FavoriteCreated and FavoriteRemoved produce UI. Every other favorite state shows
    // nothing.
    when (updateFavoriteOfTranslationHistoryEntryState) {
        SavedTranslationsListSystem.FavoriteState.FavoriteCreated -> {
            val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
            val text = stringResource(StringKeys.favoriteAdded)
            // Because FavoriteCreated is a single object used as the effect key, the snackbar is
            // not relaunched while the state stays the same.
            LaunchedEffect(updateFavoriteOfTranslationHistoryEntryState) {
                snackbarHostState.showSnackbar(
                    text,
                    actionLabel = null,
                    duration = SnackbarDuration.Short,
                )
                // showSnackbar suspends until the snackbar times out or is dismissed, so Completed
                // is sent only after it is gone. If composition ends first, the effect is
                // cancelled and the dispose effect below sends Completed instead.
                onEvent(SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.Completed)
            }
        }

        is SavedTranslationsListSystem.FavoriteState.FavoriteRemoved ->
            UndoSnackbar(
                updateFavoriteOfTranslationHistoryEntryState,
                StringKeys.favoriteRemoved,
                onDismissed = onEvent.constant(SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.Completed),
                onUndo = {
                    onEvent(
                        SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.UndoFavoriteRemoval(
                            updateFavoriteOfTranslationHistoryEntryState.translationHistoryEntry,
                        ),
                    )
                },
            )
        else -> {}
    }
    // Completed can arrive here after the snackbar path has already sent it, so the store may
    // receive it twice.
    DisposableEffect(Unit) {
        onDispose {
            onEvent(SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.Completed)
        }
    }
}

/**
 * Builds a preview context from the given list state with a logged-out auth state, then merges in
 * the favorites-requirement preview state. That state defaults to a default-constructed
 * SavedTranslationsFeature2.State.
 */
fun previewSavedTranslationsListState(
    savedTranslationsListState: SavedTranslationsListSystem.State,
    favoritesRequirementState: SavedTranslationsFeature2.State = SavedTranslationsFeature2.State(),
): PreviewComponentContext =
    PreviewComponentContext(
        savedTranslationsListState,
        AuthSystem.AuthState.LoggedOut,
    ).plus(favoritesRequirementPreviewState(favoritesRequirementState))
