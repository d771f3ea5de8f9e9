package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.q1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.neutralOrWhite
import com.norlazo.mobiletranslator.uicomponents.theme.pageIndicatorDisabled
import com.norlazo.mobiletranslator.uicomponents.theme.snackbarAction
import kotlinx.coroutines.B0_2
import kotlinx.coroutines.f0_2

@Composable
fun AppSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    SnackbarHost(
        hostState = hostState
    ) { data ->
        CompositionLocalProvider(q1_2.d() provides MaterialTheme.c.b()) {
            // The caller's modifier applies to the snackbar itself, with the bottom padding added
            // after it.
            Snackbar(
                data,
                modifier = modifier.padding(bottom = Dimens.hugeSpacing),
                backgroundColor = MaterialTheme.colors.pageIndicatorDisabled,
                contentColor = MaterialTheme.colors.neutralOrWhite,
                actionColor = MaterialTheme.colors.snackbarAction
            )
        }
    }
}

/**
 * This is not suspending. The snackbar is shown from a launched coroutine, so callers outside a
 * coroutine can use it and get the B0_2 back.
 */
fun SnackbarHostState.showSnackbar(
    message: String,
    actionLabel: String?,
    duration: SnackbarDuration,
): B0_2 = launchInDispatcher(f0_2.c()) {
    // Kotlin prefers members over extensions, so this calls the suspending member, not this
    // function again.
    showSnackbar(message, actionLabel, duration)
}
