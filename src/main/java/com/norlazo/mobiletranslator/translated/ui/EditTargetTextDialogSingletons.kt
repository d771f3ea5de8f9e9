package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.EditTargetTextDialogEvent
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.State as EditTargetTextDialogState

/**
 * Keeps the edit dialog's composable lambdas as object properties, built once and reused.
 * editTargetTextDialog shows the content only while state.showDialog is true and passes events to
 * onEvent.
 */
internal object EditTargetTextDialogSingletons {
    val editTargetTextDialog: @Composable (EditTargetTextDialogState, (EditTargetTextDialogEvent) -> Unit) -> Unit = { state, onEvent ->
        if (state.showDialog) {
            EditTargetTextDialogContent(onEvent)
        }
    }

    // Dialog content with an event handler that ignores every event.
    val editTargetTextDialogPreview: @Composable () -> Unit = {
        EditTargetTextDialogContent({ })
    }
}
