/*
 * Keeps one stored composable lambda that draws the app theme's logo icon. Each call to
 * bottomSheetLayoutLambda with a Composer and change flags goes to renderContent, which either
 * skips the group or composes the icon between optional trace events.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norlazo.mobiletranslator.uicomponents.theme.AppTheme

object BottomSheetLayoutComposables {
    private object BottomSheetLayoutLambda : Function2<Composer, Int, Unit> {
        override fun invoke(p1: Composer, p2: Int) {
            renderContent(p1, p2)
        }

        fun renderContent(composer: Composer, changed: Int) {
            // Skip when the parameters are unchanged and the composer allows skipping
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // This trace key is the same as the key given to composableLambdaInstance
                    // below.
                    traceEventStart(-50150798, changed, -1, "com.norlazo.mobiletranslator.uicomponents.components.ComposableSingletons\$BottomSheetLayoutKt.lambda-1.<anonymous> (BottomSheetLayout.kt:62)")
                }
                AppTheme.logoIcon.Composable(composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reuses what this group emitted before instead of composing it again.
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Created when the object is initialized, so every caller gets this same lambda instance.
     */
    val bottomSheetLayoutLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
            -50150798,
            false,
            BottomSheetLayoutLambda,
        )
}
