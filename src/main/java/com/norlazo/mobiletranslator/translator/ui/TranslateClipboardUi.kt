/*
 * Reads the clipboard once when the clipboard store asks for it and the window has focus, then
 * either hands new text to onClipboard or focuses the input and shows the keyboard. connectUi gets
 * the store from ComponentHolder, and the content lambda receives its State and an event sender.
 * Each branch ends by posting TranslateDone, which clears the request flag so this block stops
 * running and records the text just seen.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translator.usecase.TranslateClipboardUseCase
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseComponent
import com.norlazo.mobiletranslator.translator.usecase.TranslateClipboardUseCase.Feedback.ClipboardEvent
import com.norlazo.mobiletranslator.translator.usecase.TranslateClipboardUseCase.Feedback.State
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect

@Composable
fun TextActionsHost.TranslateClipboard(
    onClipboard: (String?) -> Unit,
    focusRequester: FocusRequester,
) {
    connectUi(
        {
            // The cast to the State/ClipboardEvent store type is unchecked, so it holds only while
            // the use case's store keeps these two types.
            @Suppress("UNCHECKED_CAST")
            (ComponentHolder.get(
                it,
                TranslateClipboardUseCase::class.java,
                TranslatorUseCaseComponent::translateClipboardUseCase,
            ).feedbackStore as FeedbackSystem<State, ClipboardEvent>)
        },
        State::class,
    ) { state: State, onEvent: (ClipboardEvent) -> Unit ->
        if (state.shouldTranslateClipboard && LocalWindowInfo.current.isWindowFocused) {
            val keyboard = LocalSoftwareKeyboardController.current
            val clipboard = LocalClipboardManager.current

            // Moves focus to the input field and shows the keyboard
            fun focusInput() {
                focusRequester.requestFocus()
                keyboard?.show()
            }

            // A constant key means the effect is not restarted by later state changes while this
            // branch stays composed.
            KeyedEffect(Unit) {
                if (clipboard.hasText()) {
                    val clipboardText = clipboard.getText()?.text
                    clipboard.hasText()
                    // Copying the same text twice, e.g. "hola" then "hola", starts a translation
                    // only the first time; the repeat just focuses the input.
                    if (state.lastClipboard != clipboardText) {
                        onClipboard(clipboardText)
                    } else {
                        focusInput()
                    }
                    // TranslateDone clears shouldTranslateClipboard and saves this text as
                    // lastClipboard for the comparison above.
                    onEvent(ClipboardEvent.TranslateDone(clipboardText))
                } else {
                    focusInput()
                    // Recording null means the next non-empty clipboard text counts as new.
                    onEvent(ClipboardEvent.TranslateDone(null))
                }
            }
        }
    }
}
