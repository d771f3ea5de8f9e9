/*
 * Shows a short undo snackbar on the scaffold's shared host and reports through one of two
 * callbacks how the user closed it.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.annotation.StringRes
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import resources.StringKeys

@Composable
internal fun UndoSnackbar(
    key: Any? = null,
    @StringRes textRes: Int = StringKeys.undoSnackbarText,
    @StringRes actionRes: Int = StringKeys.undoSnackbarAction,
    onDismissed: () -> Unit,
    onUndo: () -> Unit,
) {
    val text = stringResource(textRes)
    val action = stringResource(actionRes)
    val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
    // Keying on key re-runs the effect whenever the caller passes a new value, cancelling any
    // snackbar still waiting. With the null default it shows once each time it enters composition.
    LaunchedEffect(key) {
        val snackBarResult = snackbarHostState.showSnackbar(
            message = text,
            actionLabel = action,
            duration = SnackbarDuration.Short,
        )
        when (snackBarResult) {
            // Dismissed covers both timeout and swipe. If the effect is cancelled before
            // showSnackbar returns, neither callback is called.
            SnackbarResult.Dismissed -> onDismissed()
            SnackbarResult.ActionPerformed -> onUndo()
        }
    }
}
