/*
 * Provides a composable that draws no UI and only watches whether the software keyboard is
 * visible, sending a KeyboardClosed event to the given handler; the passed store state is ignored.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.norlazo.mobiletranslator.savedtranslations.system.TranslatorInputStore
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets

public object ScheduleNewTranslationHistoryEntryComposables {
    public val scheduleEntryLambda: @Composable (
        TranslatorInputStore.State,
        (TranslatorInputStore.Event) -> Unit,
    ) -> Unit = { _, onEvent ->
        val isImeVisible = ImeInsets.isVisible
        // Reports the keyboard as closed whenever the IME becomes hidden.
        LaunchedEffect(isImeVisible) {
            // LaunchedEffect also runs on the first composition, so a keyboard that is already
            // hidden sends the event once at the start.
            if (!isImeVisible) {
                onEvent(TranslatorInputStore.Event.KeyboardClosed)
            }
        }
    }
}
