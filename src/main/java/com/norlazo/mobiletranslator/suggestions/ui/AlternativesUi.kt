/*
 * Builds the Compose panel that lists alternative wordings for translated text. Alternatives
 * watches an outer active state and, while it is active, hosts a Component whose
 * TrackedSuggestionsReducer comes from ComponentHolder. It passes that reducer's state and event
 * callback to AlternativesUi. AlternativesUi shows an optional applied hint, hands a highlight of
 * the source range to the text interactor, and puts a header above an area that shows an error
 * box, an empty message, the list or loading placeholders. A saveable flag, wasActiveBefore, is
 * shared between the active and inactive branches so that the default target is selected once per
 * activation. User actions go back up as reducer events, and closing goes through the outer active
 * component's event.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant as bind
import com.norlazo.mobiletranslator.common.model.ErrorMessageData
import com.norlazo.mobiletranslator.common.model.errorMessageData
import com.norlazo.mobiletranslator.common.ui.translatorOutputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsComponent
import com.norlazo.mobiletranslator.suggestions.system.TrackedSuggestionsReducer
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsReducer
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost as ComponentScope
import com.norlazo.mobiletranslator.uicomponents.InfoBox
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.dividerColor as divider
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor as TranslatedTextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.errorButtonColors
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag as tagForMaestro
import highlighting.suggestionHighlight
import strings.StringKeys
import suggestion.model.SuggestionTargetHighlight
import suggestion.model.toTextUnitType as toDomain
import suggestion.model.toSuggestionType as toUi

@Composable
internal fun ComponentScope.Alternatives(
    translatedTextInteractor: TranslatedTextInteractor,
    modifier: Modifier
) {
    // The outer component supplies the activation state and its own event sink, which is used
    // later for the close action.
    SuggestionsActiveComponent { activeState, onActiveEvent ->
        var wasActiveBefore by rememberSaveable { mutableStateOf(activeState.active) }
        // The reducer-backed Component is composed only while active, so deactivating removes it
        // and its effects from composition.
        if (activeState.active) {
            Component(
                "",
                SuggestionsReducer.State::class,
                SuggestionsReducer.Event::class,
                {
                    // The factory gets the reducer from ComponentHolder, keyed by the parcelable
                    // and the reducer class, and builds its state through
                    // SuggestionsComponent::getSuggestionsState.
                    ComponentHolder.get(
                        parcelable,
                        TrackedSuggestionsReducer::class.java,
                        SuggestionsComponent::getSuggestionsState
                    )
                },
                null,
                ComponentScope.EnabledPolicy.AlwaysEnabled,
                null
            ) { state, onEvent ->
                if (state.error == null) {
                    // The default target is only selected when the suggestions were not active before.
                    KeyedEffect(Unit) {
                        if (!wasActiveBefore) {
                            onEvent(SuggestionsReducer.Event.SelectDefaultTarget)
                        }
                        // Setting the flag stops the selection from repeating when the effect
                        // re-enters composition, for example after an error clears. Because the
                        // flag is saveable, it also survives state restoration.
                        wasActiveBefore = true
                    }
                }
                // The UI is composed whether or not there is an error, and AlternativesUi decides
                // what to show.
                AlternativesUi(
                    state,
                    onEvent,
                    translatedTextInteractor,
                    onActiveEvent.bind(SuggestionsStore.Event.CloseClicked),
                    modifier
                )
                // This effect leaves composition when the panel deactivates or an error appears,
                // and on leaving it dismisses the applied hint.
                if (state.error == null) {
                    DisposableEffect(Unit) {
                        onDispose { onEvent(SuggestionsReducer.Event.DismissAlternativeAppliedHint) }
                    }
                }
            }
        } else {
            // Resetting the flag re-arms the default selection. For example, when active goes
            // true, then false, then true, the effect sees false, sends SelectDefaultTarget and
            // sets the flag back to true.
            wasActiveBefore = false
        }
    }
}

@Composable
private fun ComponentScope.AlternativesUi(
    state: SuggestionsReducer.State,
    onEvent: (SuggestionsReducer.Event) -> Unit,
    translatedTextInteractor: TranslatedTextInteractor,
    closeSuggestions: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The hint is drawn before the highlight and the panel surface, and its dismiss callback sends
    // the same event as the disposal path.
    if (state.getIsShowingAlternativeAppliedHint()) {
        SuggestionAppliedHint { onEvent(SuggestionsReducer.Event.DismissAlternativeAppliedHint) }
    }
    // The source range's end is widened by one, so a source of 3..7 becomes a highlight of 3..8. A
    // null source gives a null highlight, and cursor moves in the text are forwarded as
    // CursorPositionChanged.
    translatedTextInteractor.InterceptingHighlight(
        state.alternativesSource?.let { range ->
            SuggestionTargetHighlight(IntRange(range.first, range.last + 1), MaterialTheme.colors.suggestionHighlight)
        }
    ) { onEvent(SuggestionsReducer.Event.CursorPositionChanged(it)) }

    Surface(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            Divider(color = MaterialTheme.colors.divider)
            // The header gets the current type and every available type converted to UI types, and
            // a picked type is converted back to the domain type before it is sent.
            Header(
                state.alternativeType.toUi(),
                state.alternativeTypes.map { it.toUi() },
                closeSuggestions
            ) { onEvent(SuggestionsReducer.Event.SelectAlternativeType(it.toDomain())) }
            Box(modifier = Modifier.padding(horizontal = Spacing.spacingM)) {
                val alternatives = state.getAlternativeTexts()
                // The error case takes precedence. The results appear only when loading has
                // finished and the texts are non-null, so loading with old texts still shows
                // placeholders.
                if (state.error != null) {
                    AlternativesError(
                        error = state.error,
                        onRetry = onEvent.bind(SuggestionsReducer.Event.Retry)
                    )
                } else if (!state.isLoading && alternatives != null) {
                    // An empty but non-null list shows the no-alternatives message instead of an
                    // empty LazyColumn.
                    if (alternatives.isEmpty()) {
                        Text(text = stringResource(StringKeys.noAlternatives))
                    } else {
                        AlternativesList(state, onEvent)
                    }
                } else {
                    Loading()
                }
            }
        }
    }
}

@Composable
private fun AlternativesError(error: ApiError, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The message and the suggested resolve action both come from the error's mapped message data.
    val errorMessageData = error.errorMessageData
    InfoBox(
        errorMessageData.message,
        modifier
            .fillMaxSize()
            .padding(vertical = Spacing.spacingM),
        icon = AppIcon.error
    ) {
        // The retry button appears only for the RETRY action, and any other action shows the
        // message alone.
        if (errorMessageData.resolveErrorAction == ErrorMessageData.ResolveErrorAction.RETRY) {
            DefaultOutlinedButton(
                text = stringResource(StringKeys.retry),
                onClick = onRetry,
                modifier = Modifier.tagForMaestro(MobileTranslatorMaestroId.Error.RetryButton),
                icon = null,
                colors = ButtonDefaults.errorButtonColors,
            )
        }
    }
}

@Composable
private fun Loading() {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingS)
    ) {
        // Exactly three placeholders are shown, keyed by their indices 0 to 2.
        items(count = 3, key = { it }) {
            SuggestionPlaceholderItem(Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun ComponentScope.AlternativesList(
    state: SuggestionsReducer.State,
    onEvent: (SuggestionsReducer.Event) -> Unit
) {
    // The output text direction is read once, outside the lazy scope, and shared by every item.
    val textDirection = translatorOutputTextDirection

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = Spacing.spacingM),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingS)
    ) {
        // Items are keyed by position, so a reload keeps item identity per index. Null texts are
        // treated as an empty list.
        itemsIndexed(state.getAlternativeTexts() ?: emptyList(), key = { index, _ -> index }) { listIndex, suggestion ->
            if (state.isLoading) {
                SuggestionPlaceholderItem(Modifier.fillMaxWidth())
            } else {
                SuggestionItem(
                    suggestion,
                    state.alternativeType.toUi(),
                    textDirection,
                    Modifier
                        .tagForMaestro(MobileTranslatorMaestroId.Suggestions.SuggestionItem, listIndex)
                        .fillMaxWidth()
                ) {
                    // Selecting an item sends both the chosen text and its list index to the
                    // reducer.
                    onEvent(SuggestionsReducer.Event.AlternativeSelected(suggestion, listIndex))
                }
            }
        }
    }
}
