package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import com.norlazo.mobiletranslator.uicomponents.model.Scroller
import com.norlazo.mobiletranslator.uicomponents.model.scrollToTextRange
import com.norlazo.mobiletranslator.uicomponents.model.toScrollTarget
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * Scrolls [scrollState] to the selection of [textFieldValue] while the text field is focused.
 * @see boxedTextFieldScrolling
 * @return [DualColorProvider] whose listeners take the text field's focus state and text layout result.
 */
@Composable
fun boxedTextFieldScrolling(
    textFieldValue: TextFieldValue,
    scrollState: ScrollState,
    textFieldTopPadding: Dp,
): DualColorProvider {
    // Keyed on scrollState, so a new Scroller is made only when a different ScrollState is passed.
    val scroller = remember(scrollState) { scrollState.toScrollTarget() }
    return boxedTextFieldScrolling(textFieldValue, scroller, textFieldTopPadding)
}

/**
 * Scrolls [scrollState] to the selection of [textFieldValue] while the text field is focused:
 * once when [ImeInsets.isFullyVisible] holds, and whenever the selection changes.
 * @param textFieldValue the current value of the text field.
 * @param scrollState the scroller of the text field's container.
 * @param textFieldTopPadding top padding of the text field.
 * @param textBottomPadding spacing passed on to the scrolling.
 * @return [DualColorProvider] whose listeners take the text field's focus state and text layout result.
 */
@Composable
fun boxedTextFieldScrolling(
    textFieldValue: TextFieldValue,
    scrollState: Scroller,
    textFieldTopPadding: Dp,
    textBottomPadding: Dp = Spacing.spacingS,
): DualColorProvider {
    val imeFullyVisible = ImeInsets.isFullyVisible
    // Stays null until the layoutListener gets a layout, so an early scroll receives null.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    val spacing = with(LocalDensity.current) { textBottomPadding.roundToPx() }
    var hasFocus by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Recomputed only when the padding changes, not when the density changes.
    val textFieldTopPaddingPx = remember(textFieldTopPadding) {
        with(density) { textFieldTopPadding.roundToPx() }
    }

    if (hasFocus) {
        if (imeFullyVisible) {
            // Keyed on Unit, so this runs once each time focus and full IME visibility both become
            // true.
            LaunchedEffect(Unit) {
                scrollState.scrollToTextRange(
                    layoutResult,
                    textFieldValue.selection,
                    spacing,
                    textFieldTopPaddingPx,
                )
            }
        }
        // A new selection cancels any running scroll and starts one to the new range.
        LaunchedEffect(textFieldValue.selection) {
            scrollState.scrollToTextRange(
                layoutResult,
                textFieldValue.selection,
                spacing,
                textFieldTopPaddingPx,
            )
        }
    }

    // Created once without keys; the listeners write into remembered state, which triggers
    // recomposition.
    return remember {
        object : DualColorProvider {
            override val focusListener: (FocusState) -> Unit = {
                hasFocus = it.isFocused
            }

            override val layoutListener: (TextLayoutResult) -> Unit = {
                layoutResult = it
            }
        }
    }
}
