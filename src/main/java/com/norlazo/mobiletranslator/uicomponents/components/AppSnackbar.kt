/*
 * Shows themed snackbars and lets non-coroutine code queue them. Callers pass the same
 * SnackbarHostState to AppSnackbarHost and to the showSnackbar extension. The extension launches
 * the suspending show on the main dispatcher. The host then draws whichever snackbar that state
 * currently holds.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.neutralOrWhite
import com.norlazo.mobiletranslator.uicomponents.theme.alertDialogButtonTextColor
import com.norlazo.mobiletranslator.uicomponents.theme.unselectedPageIndicatorColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The modifier reaches each Snackbar, not the SnackbarHost, so caller sizing or padding applies to
 * the bar itself.
 */
@Composable
fun AppSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    // The content lambda runs only while hostState has current snackbar data.
    SnackbarHost(
        hostState = hostState
    ) { data ->
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body2) {
            // The bottom spacing is chained after the caller's modifier, so it adds to any padding
            // the caller passed.
            Snackbar(
                data,
                modifier = modifier.padding(bottom = Dimens.hugeSpacing),
                backgroundColor = MaterialTheme.colors.unselectedPageIndicatorColor,
                contentColor = MaterialTheme.colors.neutralOrWhite,
                actionColor = MaterialTheme.colors.alertDialogButtonTextColor
            )
        }
    }
}

/**
 * This is not suspending. The snackbar is shown from a launched coroutine, so callers outside a
 * coroutine can use it and get the Job back.
 */
fun SnackbarHostState.showSnackbar(
    message: String,
    actionLabel: String?,
    duration: SnackbarDuration,
): Job = launchInDispatcher(Dispatchers.Main) {
    // A member function wins over an extension with the same signature, so this calls
    // SnackbarHostState's own suspending showSnackbar rather than recursing. Its result is
    // discarded.
    showSnackbar(message, actionLabel, duration)
}
