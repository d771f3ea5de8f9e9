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
import com.norlazo.mobiletranslator.common.model.getErrorMessageDataOf
import com.norlazo.mobiletranslator.common.ui.createTranslatorLanguagesProvider
import com.norlazo.mobiletranslator.common.ui.translatorInputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentLookup
import com.norlazo.mobiletranslator.R
import suggestion.model.SuggestionType
import com.norlazo.mobiletranslator.suggestion.model.getHighlight
import com.norlazo.mobiletranslator.suggestion.theme.selectedSuggestionTypeBackground
import com.norlazo.mobiletranslator.suggestion.theme.selectedSuggestionTypeText
import com.norlazo.mobiletranslator.suggestion.theme.sentenceSuggestions
import com.norlazo.mobiletranslator.suggestion.theme.sentenceSuggestionsSelected
import com.norlazo.mobiletranslator.suggestion.theme.suggestionTypeText
import com.norlazo.mobiletranslator.suggestion.theme.wordSuggestions
import com.norlazo.mobiletranslator.suggestion.theme.wordSuggestionsSelected
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsActivation
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsComponent
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsReducer2.SuggestionEvent
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsReducer2.SuggestionsState
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsSystemImpl
import com.norlazo.mobiletranslator.uicomponents.IconBarItem
import com.norlazo.mobiletranslator.uicomponents.InfoBox
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.keyedEffect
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
    val errorMessageData = suggestionError.error.getErrorMessageDataOf()

    InfoBox(
        text = errorMessageData.message,
        icon = errorMessageData.icon,
        modifier = modifier.fillMaxSize().padding(vertical = Spacing.m),
    ) {
        // Retry is offered only for the RETRY resolution. Clicking it dispatches the event stored
        // in the error again.
        if (errorMessageData.resolveErrorAction == ErrorMessageData.ResolveErrorAction.RETRY) {
            DefaultOutlinedButton(
                text = stringResource(R.string.retry),
                onClick = constant(onEvent, suggestionError.event),
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Error.RetryButton),
                icon = null,
                colors = ButtonDefaults.errorButtonColors(),
            )
        }
    }
}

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
            .padding(vertical = Spacing.s)
            .padding(start = Spacing.m, end = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.s),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Buttons follow the order of supportedSuggestionTypes. The selected type is not checked
        // against this list.
        supportedSuggestionTypes.forEach { suggestionType ->
            SuggestionTypeButton(
                suggestionType = suggestionType,
                selectedSuggestionType = selectedSuggestionType,
                onSuggestionTypeSelected = onSuggestionTypeSelected,
            )
        }
        // The weighted spacer pushes the close icon to the end of the row, whatever the number of
        // type buttons.
        Spacer(modifier = Modifier.weight(1f))

        IconBarItem(
            MenuItem2.Icon(
                icon = AppIcon.checkIcon,
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Suggestions.CloseButton),
                onClick = onCloseSuggestions,
            ),
        )
    }
}

@Composable
private fun SuggestionTypeButton(
    suggestionType: SuggestionType,
    selectedSuggestionType: SuggestionType,
    onSuggestionTypeSelected: (SuggestionType) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelected = suggestionType == selectedSuggestionType
    val onClick = {
        onSuggestionTypeSelected(suggestionType)
    }
    // These `when` blocks are exhaustive over SuggestionType, so adding a type requires a new
    // branch here and in the icon and label blocks below.
    val maestroId = when (suggestionType) {
        SuggestionType.WORD -> MobileTranslatorMaestroId.Suggestions.WordSuggestionsButton
        SuggestionType.SENTENCE -> MobileTranslatorMaestroId.Suggestions.SentenceSuggestionsButton
    }
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(Spacing.s))
            .clickable(
                enabled = !isSelected,
                onClick = onClick,
            )
            .maestroTag(maestroId)
            .then(
                if (isSelected) {
                    Modifier.background(MaterialTheme.colors.selectedSuggestionTypeBackground)
                } else {
                    Modifier
                },
            )
            .padding(horizontal = Spacing.s, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (suggestionType) {
            SuggestionType.WORD -> if (isSelected) AppIcon.wordSuggestionsSelected else AppIcon.wordSuggestions
            SuggestionType.SENTENCE -> if (isSelected) AppIcon.sentenceSuggestionsSelected else AppIcon.sentenceSuggestions
        }.Content()
        Text(
            text = stringResource(
                when (suggestionType) {
                    SuggestionType.WORD -> R.string.word_suggestions
                    SuggestionType.SENTENCE -> R.string.sentence_suggestions
                },
            ),
            style = MaterialTheme.typography.body1.copy(
                color = if (isSelected) {
                    MaterialTheme.colors.selectedSuggestionTypeText
                } else {
                    MaterialTheme.colors.suggestionTypeText
                },
            ),
        )
    }
}

@Composable
private fun Loading() {
    // Three placeholder rows keyed 0 to 2 are shown, regardless of how many suggestions will
    // arrive.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Spacing.s),
    ) {
        // Placeholder rows shown while suggestions are loading
        items(count = 3, key = { it }) {
            SuggestionsPlaceholder(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun TextActionsHost.SuggestionsList(
    state: SuggestionsState.Loaded,
    onEvent: (SuggestionEvent) -> Unit,
) {
    val textDirection = translatorInputTextDirection()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = Spacing.m),
        verticalArrangement = Arrangement.spacedBy(Spacing.s),
    ) {
        itemsIndexed(
            items = state.suggestions,
            key = { index, _ -> index },
        ) { index, suggestion ->
            if (state.action != null) {
                SuggestionsPlaceholder(
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                SuggestionItem(
                    text = suggestion.suggestedTranslation,
                    suggestionType = state.suggestionType,
                    textDirection = textDirection,
                    modifier = Modifier
                        .maestroTag(MobileTranslatorMaestroId.Suggestions.SuggestionItem, index)
                        .fillMaxWidth(),
                    onClick = { onEvent(SuggestionEvent.UserAction.SuggestionClicked(suggestion, index)) },
                )
            }
        }
    }
}

@Composable
fun SuggestionAppliedHint(
    onHintDismissed: () -> Unit,
) {
    val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
    // Resolved here because stringResource needs the composable context, which the coroutine body
    // lacks.
    val appliedMessage = stringResource(R.string.suggestion_applied_hint)

    // Keyed on Unit, the snackbar is shown once for as long as this hint stays in composition. If
    // the hint leaves composition first, the effect is cancelled and onHintDismissed is not
    // called.
    LaunchedEffect(Unit) {
        val result = snackbarHostState.showSnackbar(
            message = appliedMessage,
            duration = SnackbarDuration.Short,
        )
        // Only a Dismissed result hides the hint flag. No action label is given, so
        // ActionPerformed is not expected here.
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
    // The applied hint is shown only in the Loaded state. The flag's lifetime is left to the
    // reducer, which receives HideSuggestionAppliedHint.
    if (state is SuggestionsState.Loaded && state.showSuggestionsAppliedHint) {
        SuggestionAppliedHint(
            onHintDismissed = { onEvent(SuggestionEvent.UserAction.HideSuggestionAppliedHint) },
        )
    }

    // The highlight is built from suggestionTargets in every state, including Loading, so the
    // translated text stays highlighted while suggestions load.
    val highlight = state.suggestionTargets
        .getHighlight()
    translatedTextInteractor.RenderPassiveHighlight(
        activeHighlight = highlight,
        onExternalCursorPositionChanged = { onEvent(SuggestionEvent.CursorPositionChanged(it)) },
    )
    Surface(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Divider(color = MaterialTheme.colors.dividerColor())
            Header(
                selectedSuggestionType = state.suggestionType,
                supportedSuggestionTypes = state.supportedSuggestionTypes,
                onCloseSuggestions = closeSuggestions,
                onSuggestionTypeSelected = { onEvent(SuggestionEvent.SelectSuggestionType(it)) },
            )
            Box(modifier = Modifier.padding(horizontal = Spacing.m)) {
                when (state) {
                    is SuggestionsState.Loading -> {
                        Loading()
                    }
                    is SuggestionsState.Loaded -> {
                        // An error takes priority over both the empty message and the list, even
                        // if suggestions are present.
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
    SuggestionsActivationComponent { activeState, onActiveEvent ->
        // Remembers whether suggestions were already active, so Activate is only sent once per activation
        var wasActiveBefore by rememberSaveable { mutableStateOf(activeState.isActive) }
        if (activeState.isActive) {
            // The suggestions component is composed only while activation is active, so it leaves
            // composition on Deactivate.
            Component(
                "",
                SuggestionsState::class,
                SuggestionEvent::class,
                { ComponentLookup.get(component, SuggestionsSystemImpl::class.java, SuggestionsComponent::suggestionsSystem) },
                null,
                TextActionsHost.ComponentScope.Default,
                null,
            ) { state, onEvent ->
                keyedEffect(Unit) {
                    // Because the flag starts as the current isActive value, Activate is not sent
                    // when suggestions are already active at first composition, or again after a
                    // saved-state restore.
                    if (!wasActiveBefore) {
                        onEvent(SuggestionEvent.Activate)
                    }
                    // Set after the check so later runs of this effect in the same activation skip
                    // Activate.
                    wasActiveBefore = true
                }
                SuggestionsUi(
                    state = state,
                    onEvent = onEvent,
                    translatedTextInteractor = translatedTextInteractor,
                    closeSuggestions = constant(onActiveEvent, SuggestionsActivation.Event.Deactivate),
                    modifier = modifier,
                )
            }
        } else {
            // Resetting here while inactive lets the next activation send Activate again.
            wasActiveBefore = false
        }
    }
}

fun SuggestionsPresenter(
    enabled: Boolean,
    languages: Languages,
    suggestionsState: SuggestionsState,
): PreviewComponentContext {
    // Builds a preview context from a fixed state, with the suggestions variant and the language
    // provider supplied.
    return PreviewComponentContext(suggestionsState)
        .withProviders(createSuggestionsVariant(enabled), createTranslatorLanguagesProvider(languages))
}
