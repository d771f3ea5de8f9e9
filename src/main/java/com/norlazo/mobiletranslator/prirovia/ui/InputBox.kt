/*
 * Builds the translator's source input area from a controlled text field, a clear button laid over
 * its top-end corner, and a paste button shown below it while the input is empty. InputBox keeps
 * no state of its own: it reads everything from the reducer's InputState and style, and every user
 * action goes out through onEvent as an InputEvent. The same FocusRequester is handed to both the
 * text field and the clear button.
 */
package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.ui.createTranslatorLanguagesProvider
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputEvent.PasteInToolbarClicked
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputEvent.PasteText
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputEvent.TextBoxSelected
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputEvent.Typing
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import app.translate.model.Languages

@Composable
fun InputBox(
    state: PriroViaReducer.InputState,
    onEvent: (PriroViaReducer.InputEvent) -> Unit,
    placeholderRes: Int?,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    style: InputBoxStyle = InputBoxStyle.DEFAULT,
    textDirection: TextDirection = TextDirection.Unspecified,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The clear button needs the style to allow it, plus either some text or a visible
        // keyboard. For example, an empty field with the keyboard open still shows it, while an
        // empty field with the keyboard closed hides it.
        val isClearButtonEnabled =
            style.isClearEnabled &&
                (state.isTextPresent || ImeInsets.isVisible)
        // The end padding reserves spacingXxl plus one touch target whenever the clear button is
        // shown, so text does not run under it. When the button is hidden the padding is zero and
        // the text uses the full width.
        InputTextField(
            state = state,
            onEvent = onEvent,
            placeholderRes = placeholderRes,
            contentPadding = style.contentPadding,
            interactionSource = interactionSource,
            focusRequester = focusRequester,
            modifier =
                textFieldModifier.padding(
                    end = if (isClearButtonEnabled) Spacing.spacingXxl + Dimens.touchTargetSize else 0.dp,
                ),
            textDirection = textDirection,
            visualTransformation = visualTransformation,
            onTextLayout = onTextLayout,
        )
        // The button is declared after the field inside the same Box, so it draws on top of the
        // field and is pinned to the top-end corner.
        if (isClearButtonEnabled) {
            ClearInputButton(
                focusRequester,
                state.isTextPresent,
                onEvent,
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(PaddingValues(Spacing.spacingXs)),
            )
        }
    }
    // The paste button sits outside the Box, so the caller's layout places it as a sibling below
    // the field. It is gated by state.isEmpty, which is a different property from the
    // isTextPresent check used for the clear button.
    if (state.isEmpty) {
        // Despite its name, this value is the style's shrinkPasteButtonWithIme flag, forwarded
        // unchanged, and does not reflect the field's focus state.
        val isFocused = style.shrinkPasteButtonWithIme
        PasteButton(
            shrinkPasteButtonWithIme = isFocused,
            modifier = Modifier.padding(top = style.spacing),
            onTextPasted = { text -> onEvent(PasteText(text)) },
        )
    }
}

/**
 * The text field is controlled: it shows state.inputText, and each change is sent as a
 * Typing. It shows nothing new until the reducer's state comes back.
 */
@Composable
fun InputTextField(
    state: PriroViaReducer.InputState,
    onEvent: (PriroViaReducer.InputEvent) -> Unit,
    placeholderRes: Int?,
    contentPadding: PaddingValues,
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    textDirection: TextDirection = TextDirection.Unspecified,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The field's value is state.displayText, so what appears on screen changes only when a new
    // state arrives from the reducer.
    val textFieldValue = state.displayText
    // Toolbar paste sends PasteInToolbarClicked, which carries no text. The paste button instead
    // sends PasteText with the pasted string.
    TextFieldWithToolbarFix(
        modifier =
            modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // TextBoxSelected is sent only when the field gains focus; losing focus
                        // sends nothing.
                        onEvent(TextBoxSelected)
                    }
                },
        value = textFieldValue,
        onValueChanged = { updatedValue -> onEvent(Typing(updatedValue)) },
        placeholderRes = placeholderRes,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        textDirection = textDirection,
        onToolbarPasteClicked = { onEvent(PasteInToolbarClicked) },
        textFieldModifier =
            Modifier
                .maestroTag(MobileTranslatorMaestroId.Translator.SourceTextField)
                .fillMaxWidth(),
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
    )
}

/**
 * Builds a preview context for the given languages by delegating to
 * createTranslatorLanguagesProvider.
 */
fun inputPreviewComponentContext(languages: Languages): PreviewComponentContext = createTranslatorLanguagesProvider(languages)
