package com.norlazo.mobiletranslator.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norlazo.mobiletranslator.uicomponents.components.AppSnackbar

/**
 * Snackbar host content for the mini translator, shared as a singleton. Its key must differ from
 * the one used on the main screen.
 */
object MiniTranslatorComposables {

    val snackbarHostContent: Function3<SnackbarHostState, Composer, Int, Any?> = composableLambdaInstance(
        -1042676719, false,
        MiniTranslatorSnackbarHostContent()
    )

    private class MiniTranslatorSnackbarHostContent : Function3<SnackbarHostState, Composer, Int, Unit> {
        override fun invoke(hostState: SnackbarHostState, composer: Composer, changed: Int) {
            var changed = changed
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(hostState)) 4 else 2)
            }
            // Skips only when there is no forced recompose, hostState is unchanged and the
            // composer is skipping.
            if ((changed and 19) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(-1042676719, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MiniTranslatorMainScreenKt.lambda-1.<anonymous> (MiniTranslatorMainScreen.kt:44)")
            }
            // Only bits 1-3, which hold hostState's change state, are passed to the host.
            AppSnackbar.AppSnackbarHost(hostState, null, composer, changed and 14, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
