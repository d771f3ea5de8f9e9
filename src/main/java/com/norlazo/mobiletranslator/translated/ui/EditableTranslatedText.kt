/*
 * Renders the translated text as an editable field inside a TextActionsHost and turns user input
 * into TranslatedEvents. EditableTranslatedText draws the component and then EditTargetTextDialog.
 * The component hands EditableTranslatedStateProvider and EditableTranslatedSystemProvider to the
 * host's Component call, whose content lambda gets the current TranslatedState and an event
 * callback. EditableTranslatedUi places the field and, when the field is unfocused, the
 * transcription in one vertically scrolling column. EditableTranslationText sends highlighted
 * text, focus changes and typing through TextInteractor and onEvent, and a preview helper builds a
 * context from a fixed translation.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norlazo.flowfeedback.util.also
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.ui.createTranslatorLanguagesProvider
import com.norlazo.mobiletranslator.common.ui.translatorOutputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.export.ui.copyTranslatedTextCallback
import com.norlazo.mobiletranslator.export.ui.create
import com.norlazo.mobiletranslator.glossary.ui.GlossaryHighlight
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.TranslatedEvent
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.State as TranslatedState
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextToolbarFix
import com.norlazo.mobiletranslator.uicomponents.components.LocalModalBottomSheetHost
import com.norlazo.mobiletranslator.uicomponents.components.NoPaddingTextField
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.boxedTextFieldScrolling
import com.norlazo.mobiletranslator.uicomponents.util.showImeOnClick
import app.translate.model.Languages

@Composable
fun TextActionsHost.EditableTranslatedText(
    textInteractor: TextInteractor,
    modifier: Modifier = Modifier,
) {
    EditableTranslatedTextComponent(
        textInteractor = textInteractor,
        modifier = modifier,
    )

    EditTargetTextDialog()
}

@Composable
fun TextActionsHost.EditableTranslatedTextComponent(
    textInteractor: TextInteractor,
    modifier: Modifier = Modifier,
) {
    // The content lambda receives the state and event callback from Component and forwards them,
    // together with this function's textInteractor and modifier, to EditableTranslatedUi.
    Component(
        "",
        TranslatedState::class,
        TranslatedEvent::class,
        EditableTranslatedStateProvider,
        null,
        EditableTranslatedSystemProvider,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, event ->
        EditableTranslatedUi(
            state = state,
            onEvent = event,
            textInteractor = textInteractor,
            modifier = modifier,
        )
    }
}

@Composable
fun TextActionsHost.EditableTranslatedUi(
    state: TranslatedState,
    onEvent: (TranslatedEvent) -> Unit,
    textInteractor: TextInteractor,
    modifier: Modifier = Modifier,
) {
    GlossaryHighlight(textInteractor)

    // Remembered so that the same FocusRequester links showImeOnClick on the outer modifier with
    // focusRequester on the text field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    TextToolbarFix(
        modifier = if (state.isEditable) {
            modifier.showImeOnClick(interactionSource, "", focusRequester)
        } else {
            modifier
        },
        onCopyRequested = copyTranslatedTextCallback(),
    ) {
        // This scroll state is shared with the field's highlight and colour helpers below, so they
        // see the same offset as the column.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
        ) {
            EditableTranslationText(
                focusRequester = focusRequester,
                textInteractor = textInteractor,
                state = state,
                scrollState = scrollState,
                onEvent = onEvent,
            )

            // While the field has focus the transcription is removed, leaving the column to the
            // text being edited.
            if (!state.textFieldHasFocus) {
                TranscriptionComponent()
            }
        }
    }
}

@Composable
private fun TextActionsHost.EditableTranslationText(
    focusRequester: FocusRequester,
    textInteractor: TextInteractor,
    state: TranslatedState,
    scrollState: ScrollState,
    onEvent: (TranslatedEvent) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val isImeVisible = ImeInsets.isVisible
    // When true, the field falls into the restricted branch of enabled below.
    val dynamicColorOverlay = textInteractor.isHighlightIntercepting(scrollState)
    // Supplies the focus and layout listeners attached to the field further down, computed from
    // the current text and the shared scroll state.
    val dualColorProvider = boxedTextFieldScrolling(
        textFieldValue = state.text,
        scrollState = scrollState,
        0.dp,
    )

    val visualText = textInteractor.textWithHighlight(state.text.text)
    // Keeps the state's selection and composition but swaps in the highlighted annotated string.
    val visualTransformationTextFieldValue = state.text.copy(
        annotatedString = textInteractor.textWithHighlight(state.text.text),
    )
    // An editable, idle field is always enabled; otherwise only while the bottom sheet host allows it.
    val enabled = if (!state.isEditable || state.translatorStateWillChange || dynamicColorOverlay) {
        // With no bottom sheet host provided, ?.isVisible is null and the comparison gives false,
        // so the field is disabled.
        LocalModalBottomSheetHost.current?.isVisible == true
    } else {
        true
    }
    // Focus changes go out twice: as a TextFieldHasFocus event carrying the IME visibility read at
    // the last recomposition, and to dualColorProvider's own listener. The event lambda is
    // re-created only when onEvent or that visibility changes. Text layout results likewise reach
    // both textInteractor and dualColorProvider through the also helper.
    NoPaddingTextField(
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
        ),
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
        textStyle = MaterialTheme.typography.body1.copy(
            color = MaterialTheme.colors.onSurface,
            textDirection = translatorOutputTextDirection,
        ),
        contentPadding = PaddingValues(0.dp),
        modifier = Modifier
            .focusRequester(focusRequester)
            .fillMaxWidth()
            .padding(horizontal = Spacing.spacingM)
            .then(textInteractor.pointerModifier)
            .onFocusChanged(
                remember(onEvent, isImeVisible) {
                    { focusState: FocusState ->
                        onEvent(
                            TranslatedEvent.TextFieldHasFocus(
                                focusState.isFocused,
                                isImeVisible,
                            ),
                        )
                    }
                },
            )
            .onFocusChanged(dualColorProvider.focusListener)
            .maestroTag(MobileTranslatorMaestroId.Translator.TargetTextField),
        onTextLayout = textInteractor.onLayoutChanged.also(dualColorProvider.layoutListener),
        visualTransformation = remember(visualText) {
            // Remembered per visualText, so the transformation object changes only when the
            // highlighted text does.
            VisualTransformation {
                // The identity offset mapping passes every cursor and selection offset through
                // unchanged, so textWithHighlight must return a string of the same length as
                // state.text.text or the offsets would point at the wrong characters.
                TransformedText(visualText, OffsetMapping.Identity)
            }
        },
        onValueChange = remember(state, lifecycleOwner, onEvent) {
            { textFieldValue: TextFieldValue ->
                if (
                    lifecycleOwner.lifecycle.currentState
                        .isAtLeast(Lifecycle.State.RESUMED) &&
                    !state.translatorStateWillChange
                ) {
                    // Edits are forwarded only while the lifecycle is at least RESUMED and no
                    // translator state change is pending; otherwise the edit is dropped and the
                    // field keeps showing state.text.
                    onEvent(
                        TranslatedEvent.Typing(textFieldValue),
                    )
                }
            }
        },
        value = visualTransformationTextFieldValue,
        enabled = enabled,
    )
}

fun createEditableTranslatedPreviewContext(
    inputText: String,
    translation: TranslationResult,
    languages: Languages,
): PreviewComponentContext {
    // A translation without text yields an empty field rather than failing.
    val textFieldValue = TextFieldValue(translation.text ?: "")
    val context = PreviewComponentContext(
        TranslatedState(textFieldValue, false),
    )
    // Adds the export helper built from the translation text, arguments carrying the transcription
    // (empty when absent) and the input text, and a languages provider built from languages.
    return context.plus(
        create(translation.text),
        createArguments(translation.transcription ?: "", inputText),
        createTranslatorLanguagesProvider(languages),
    )
}
