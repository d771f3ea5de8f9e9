/*
 * Renders the write-mode text input as a host Component bound to InputState and InputEvent, with
 * the state and onEvent callback handed straight to InputBox. The field shows the text produced by
 * textInteractor.textWithHighlight instead of its raw value, swapped in through a visual
 * transformation. A boxedTextFieldScrolling scope built from the same scrollState gives the field
 * its focus and layout listeners. A large speech recognizer button is overlaid at the bottom only
 * while no text is present and the keyboard is not about to appear. A separate helper builds a
 * preview context from plain text.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.speech.ui.speechRecognizerIconComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputEvent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputState
import com.norlazo.mobiletranslator.prirovia.ui.InputBox
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.CircleButtonUi
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.ShrinkWithIme
import com.norlazo.mobiletranslator.uicomponents.util.boxedTextFieldScrolling
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import strings.StringKeys

/**
 * The trailing lambda receives the current InputState and an onEvent callback, so everything below
 * recomposes from that state.
 */
@Composable
fun TextActionsHost.WriteInputComponent(
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    scrollState: ScrollState,
    textInteractor: TextInteractor,
    modifier: Modifier = Modifier,
) = Component(
    "",
    InputState::class,
    InputEvent::class,
    InputSystemProvider,
    null,
    TextActionsHost.EnabledPolicy.AlwaysEnabled,
    null,
) { state, onEvent ->
    val visibleText = textInteractor.textWithHighlight(state.displayText.text)
    // Keyed on visibleText so the same VisualTransformation instance is reused across
    // recompositions until the highlighted text changes.
    val visualTransformation = remember(visibleText) {
        // The field's own text passed in as it is ignored; the transformation always displays
        // visibleText.
        VisualTransformation { transformText(visibleText, it) }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This scope, built from displayText and scrollState with a spacingL margin, supplies
            // the focusListener and layoutListener that InputBox uses below.
            with(
                boxedTextFieldScrolling(
                    textFieldValue = state.displayText,
                    scrollState = scrollState,
                    textFieldTopPadding = Spacing.spacingL,
                )
            ) {
                // The field modifier scrolls with the same scrollState handed to
                // boxedTextFieldScrolling, so the helper's listeners and the field's scroll
                // position stay in step.
                InputBox(
                    state = state,
                    onEvent = onEvent,
                    placeholderRes = StringKeys.writeInputHint,
                    focusRequester = focusRequester,
                    interactionSource = interactionSource,
                    textFieldModifier = Modifier
                        .verticalScroll(scrollState)
                        .onFocusChanged(focusListener),
                    visualTransformation = visualTransformation,
                    onTextLayout = layoutListener,
                )
            }
        }
        // Display Speech Recognition Button if IME is not visible AND no text has been entered
        if (!state.isTextPresent && !ImeInsets.willBeVisible) {
            // Aligned to the bottom centre of the Box and lifted 56dp, so the button sits over the
            // input area rather than below it.
            ShrinkWithIme(Modifier.align(Alignment.BottomCenter)
                .padding(bottom = 56.dp)) {
                    // speechRecognizerIconComponent can return null, and then no button is drawn.
                    speechRecognizerIconComponent()?.let { CircleButtonUi(it, ButtonSize.BIG) }
                }
        }
    }
}

/**
 * Offsets are mapped one to one, so cursor and selection positions are only correct while text has
 * the same length as input.
 */
private fun transformText(text: AnnotatedString, input: AnnotatedString): TransformedText {
    return TransformedText(
        text = text,
        offsetMapping = OffsetMapping.Identity,
    )
}

/**
 * Seeds the preview with reducer state made from the input as already committed text.
 */
fun createPriroVia(input: String): PreviewComponentContext {
    return PreviewComponentContext(PriroViaReducer.fromText(TextState2.CommittedText(input)))
}
