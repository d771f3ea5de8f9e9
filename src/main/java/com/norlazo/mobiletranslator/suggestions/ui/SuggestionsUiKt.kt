/*
 * Renders the suggestions panel shown under translated text. The panel has a header with one tab
 * per suggestion type and a close icon. Its body switches between placeholder rows, an error box,
 * a "no suggestions" text and a clickable list. Suggestions builds the suggestions component only
 * while the active state reports active, then passes its state and event sink to SuggestionsUi.
 * SuggestionsUi sends tab picks, retries, suggestion clicks and cursor moves back as
 * SuggestionEvents. Closing goes through the active component's own event sink instead.
 * SuggestionsPresenter builds a preview context around a given state.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.ErrorMessageData
import app.translate.model.Languages
import com.norlazo.mobiletranslator.common.model.errorMessageData
import com.norlazo.mobiletranslator.common.ui.createTranslatorLanguagesProvider
import com.norlazo.mobiletranslator.common.ui.translatorOutputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.R
import suggestion.model.SuggestionType
import suggestion.model.highlight
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemBackground
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemColor
import com.norlazo.mobiletranslator.suggestion.theme.sentenceSuggestions
import com.norlazo.mobiletranslator.suggestion.theme.sentenceSuggestionsSelected
import com.norlazo.mobiletranslator.uicomponents.theme.unselectedItemColor
import com.norlazo.mobiletranslator.suggestion.theme.wordSuggestions
import com.norlazo.mobiletranslator.suggestion.theme.wordSuggestionsSelected
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsSettingsComponent
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsReducer2.SuggestionEvent
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsReducer2.SuggestionsState
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsController
import com.norlazo.mobiletranslator.uicomponents.Composable
import com.norlazo.mobiletranslator.uicomponents.InfoBox
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.dividerColor
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.errorButtonColors
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@Composable
private fun SuggestionError(
    suggestionError: SuggestionsState.Loaded.SuggestionError,
    onEvent: (SuggestionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The message text fills the info box, and resolveErrorAction decides whether the box also
    // offers a retry button.
    val errorMessageData = suggestionError.error.errorMessageData

    InfoBox(
        text = errorMessageData.message,
        icon = AppIcon.error,
        modifier = modifier.fillMaxSize().padding(vertical = Spacing.spacingM),
    ) {
        // Only the RETRY action adds a button; any other action leaves the message and error icon
        // alone.
        if (errorMessageData.resolveErrorAction == ErrorMessageData.ResolveErrorAction.RETRY) {
            // Clicking sends again the event stored in the error itself, so the retry repeats
            // exactly the request that failed.
            DefaultOutlinedButton(
                text = stringResource(R.string.retry),
                onClick = onEvent.constant(suggestionError.event),
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Error.RetryButton),
                icon = null,
                colors = ButtonDefaults.errorButtonColors,
            )
        }
    }
}

/**
 * Lays out one button per supported type from left to right, then a flexible gap, then the check
 * icon that closes the panel.
 */
@Composable
fun Header(
    selectedSuggestionType: SuggestionType,
    supportedSuggestionTypes: List<SuggestionType>,
    onCloseSuggestions: () -> Unit,
    onSuggestionTypeSelected: (SuggestionType) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.spacingS)
            .padding(start = Spacing.spacingM, end = Spacing.spacingXs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Buttons follow the order of supportedSuggestionTypes; an empty list leaves only the
        // close icon in the row.
        supportedSuggestionTypes.forEach { suggestionType ->
            SuggestionTypeButton(
                suggestionType = suggestionType,
                selectedSuggestionType = selectedSuggestionType,
                onSuggestionTypeSelected = onSuggestionTypeSelected,
            )
        }
        // The weighted spacer takes all leftover width, so the close icon always sits at the end
        // of the row however many type buttons precede it.
        Spacer(modifier = Modifier.weight(1f))

        MenuItem2.IconMenuItem(
            icon = AppIcon.check,
            itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Suggestions.CloseButton),
            onClick = onCloseSuggestions,
        ).Composable()
    }
}

@Composable
private fun SuggestionTypeButton(
    suggestionType: SuggestionType,
    selectedSuggestionType: SuggestionType,
    onSuggestionTypeSelected: (SuggestionType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A button counts as selected only when its type equals the one currently chosen, so at most
    // one tab per header is highlighted.
    val isSelected = suggestionType == selectedSuggestionType
    val onClick = {
        onSuggestionTypeSelected(suggestionType)
    }
    // These three when blocks are exhaustive over WORD and SENTENCE, so a new SuggestionType needs
    // a test tag, icon pair and label here before this compiles.
    val maestroId = when (suggestionType) {
        SuggestionType.WORD -> MobileTranslatorMaestroId.Suggestions.WordSuggestionsButton
        SuggestionType.SENTENCE -> MobileTranslatorMaestroId.Suggestions.SentenceSuggestionsButton
    }
    // Modifier order matters here. The clip comes first so the ripple and the selected background
    // both get the rounded shape. The padding comes last so it sits inside that background. The
    // click is disabled on the selected tab, so tapping the current type sends no event.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(Spacing.spacingS))
            .clickable(
                enabled = !isSelected,
                onClick = onClick,
            )
            .maestroTag(maestroId)
            .then(
                if (isSelected) {
                    Modifier.background(MaterialTheme.colors.selectedItemBackground)
                } else {
                    Modifier
                },
            )
            .padding(horizontal = Spacing.spacingS, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each type has a selected and an unselected icon variant, picked with the same isSelected
        // flag that drives the background and text color.
        when (suggestionType) {
            SuggestionType.WORD -> if (isSelected) AppIcon.wordSuggestionsSelected else AppIcon.wordSuggestions
            SuggestionType.SENTENCE -> if (isSelected) AppIcon.sentenceSuggestionsSelected else AppIcon.sentenceSuggestions
        }.Composable()
        Text(
            text = stringResource(
                when (suggestionType) {
                    SuggestionType.WORD -> R.string.word_suggestions
                    SuggestionType.SENTENCE -> R.string.sentence_suggestions
                },
            ),
            style = MaterialTheme.typography.body1.copy(
                color = if (isSelected) {
                    MaterialTheme.colors.selectedItemColor
                } else {
                    MaterialTheme.colors.unselectedItemColor
                },
            ),
        )
    }
}

/**
 * The three placeholder rows are keyed by their indices 0, 1 and 2, so they keep stable identity
 * across recompositions.
 */
@Composable
private fun Loading() {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingS),
    ) {
        // Placeholder rows shown while suggestions are loading
        items(count = 3, key = { it }) {
            SuggestionPlaceholderItem(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Each row is keyed by its position. While state.action is non-null, every row turns into a
 * placeholder and the row count stays the same, so the list does not change length mid-action.
 */
@Composable
private fun TextActionsHost.SuggestionsList(
    state: SuggestionsState.Loaded,
    onEvent: (SuggestionEvent) -> Unit,
) {
    // The output text direction is read once here and shared by every row, so suggestions follow
    // the translated text's direction rather than the UI's.
    val textDirection = translatorOutputTextDirection

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = Spacing.spacingM),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingS),
    ) {
        // Index keys are unique by construction. For example, a new list of the same length reuses
        // the row slots at positions 0 through n-1 instead of treating them as new items.
        itemsIndexed(
            items = state.suggestions,
            key = { index, _ -> index },
        ) { index, suggestion ->
            if (state.action != null) {
                SuggestionPlaceholderItem(
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // Clicking a row sends SuggestionClicked with both the suggestion and its index;
                // the same index also tells rows apart in the test tag.
                SuggestionItem(
                    suggestion = suggestion.suggestedTranslation,
                    suggestionType = state.suggestionType,
                    textDirection = textDirection,
                    modifier = Modifier
                        .maestroTag(MobileTranslatorMaestroId.Suggestions.SuggestionItem, index)
                        .fillMaxWidth(),
                    onSuggestionClicked = { onEvent(SuggestionEvent.SuggestionApplyEvent.SuggestionClicked(suggestion, index)) },
                )
            }
        }
    }
}

/**
 * Shows a short snackbar once each time this enters composition, because LaunchedEffect(Unit)
 * never restarts while it stays composed.
 */
@Composable
fun SuggestionAppliedHint(
    onHintDismissed: () -> Unit,
) {
    val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
    // The string is resolved outside the effect because stringResource is composable and cannot be
    // called from the coroutine.
    val appliedMessage = stringResource(R.string.suggestion_applied_hint)

    LaunchedEffect(Unit) {
        val result = snackbarHostState.showSnackbar(
            message = appliedMessage,
            duration = SnackbarDuration.Short,
        )
        // Only a Dismissed result reports back. If the composable leaves composition first, the
        // effect's coroutine is cancelled and onHintDismissed is not called.
        if (result == SnackbarResult.Dismissed) {
            onHintDismissed()
        }
    }
}

@Composable
private fun TextActionsHost.SuggestionsUi(
    state: SuggestionsState,
    onEvent: (SuggestionEvent) -> Unit,
    translatedTextInteractor: TextInteractor,
    closeSuggestions: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The hint is tied to the Loaded state with its flag set; its dismissal comes back as
    // HideSuggestionAppliedHint.
    if (state is SuggestionsState.Loaded && state.showSuggestionsAppliedHint) {
        SuggestionAppliedHint(
            onHintDismissed = { onEvent(SuggestionEvent.SuggestionApplyEvent.HideSuggestionAppliedHint) },
        )
    }

    // The highlight comes from the base state's suggestionTarget, so the translated text stays
    // highlighted during Loading as well as Loaded.
    val highlight = state.suggestionTarget
        .highlight
    // Cursor moves in the translated text are intercepted here and sent as CursorPositionChanged.
    translatedTextInteractor.InterceptingHighlight(
        highlight = highlight,
        cursorPositionChanged = { onEvent(SuggestionEvent.CursorPositionChanged(it)) },
    )
    Surface(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Divider(color = MaterialTheme.colors.dividerColor)
            Header(
                selectedSuggestionType = state.suggestionType,
                supportedSuggestionTypes = state.supportedSuggestionTypes,
                onCloseSuggestions = closeSuggestions,
                onSuggestionTypeSelected = { onEvent(SuggestionEvent.SelectSuggestionType(it)) },
            )
            Box(modifier = Modifier.padding(horizontal = Spacing.spacingM)) {
                // Any state other than Loading or Loaded leaves the body empty while the header
                // still shows.
                when (state) {
                    is SuggestionsState.Loading -> {
                        Loading()
                    }
                    is SuggestionsState.Loaded -> {
                        // An error takes precedence over the results, then an empty list gives the
                        // "no suggestions" text, and only otherwise is the list shown.
                        if (state.suggestionError != null) {
                            SuggestionError(
                                suggestionError = state.suggestionError,
                                onEvent = onEvent,
                            )
                        } else if (state.suggestions.isEmpty()) {
                            Text(stringResource(R.string.no_suggestions))
                        } else {
                            SuggestionsList(state, onEvent)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

@Composable
fun TextActionsHost.Suggestions(
    translatedTextInteractor: TextInteractor,
    modifier: Modifier,
) {
    // The active component supplies both the active flag and a separate event sink, which is used
    // for closing the panel.
    SuggestionsActiveComponent { activeState, onActiveEvent ->
        // Remembers whether suggestions were already active, so Activate is only sent once per activation
        var wasActiveBefore by rememberSaveable { mutableStateOf(activeState.active) }
        if (activeState.active) {
            // The suggestions component is created only in this branch, with its controller
            // obtained from ComponentHolder.
            Component(
                "",
                SuggestionsState::class,
                SuggestionEvent::class,
                { ComponentHolder.get(parcelable, SuggestionsController::class.java, SuggestionsSettingsComponent::getSuggestionsSettings) },
                null,
                TextActionsHost.EnabledPolicy.AlwaysEnabled,
                null,
            ) { state, onEvent ->
                KeyedEffect(Unit) {
                    // SelectDefaultTarget goes out only when the panel was not active before. For
                    // example, composed while inactive, the flag starts false. When the panel
                    // opens, this sends the event and sets the flag to true. A restored flag after
                    // a configuration change stays true, so nothing is sent again. If the panel
                    // was already active at first composition, the flag starts true and no event
                    // is sent.
                    if (!wasActiveBefore) {
                        onEvent(SuggestionEvent.SelectDefaultTarget)
                    }
                    wasActiveBefore = true
                }
                // Closing is routed to the active component's sink as CloseClicked, not to the
                // suggestions component's onEvent.
                SuggestionsUi(
                    state = state,
                    onEvent = onEvent,
                    translatedTextInteractor = translatedTextInteractor,
                    closeSuggestions = onActiveEvent.constant(SuggestionsStore.Event.CloseClicked),
                    modifier = modifier,
                )
            }
        } else {
            // Clearing the flag whenever the panel is inactive makes the next activation send
            // SelectDefaultTarget again.
            wasActiveBefore = false
        }
    }
}

/**
 * Builds a preview context seeded with the given suggestions state, then adds
 * previewState(enabled) and a languages provider for the given languages.
 */
fun SuggestionsPresenter(
    enabled: Boolean,
    languages: Languages,
    suggestionsState: SuggestionsState,
): PreviewComponentContext {
    return PreviewComponentContext(suggestionsState)
        .plus(previewState(enabled), createTranslatorLanguagesProvider(languages))
}
