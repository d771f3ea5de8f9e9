/*
 * Keeps one stored composable lambda that emits no content. Each call to defaultListsLambda goes
 * to renderContent, which skips the group when the change flags and the composer allow it.
 * Otherwise it only opens and closes a trace section.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object DefaultListsComposables {
    private object DefaultListsLambda : Function2<Composer, Int, Unit> {
        override fun invoke(p1: Composer, p2: Int) {
            renderContent(p1, p2)
        }

        fun renderContent(composer: Composer, changed: Int) {
            // Skip when the parameters are unchanged and the composer allows skipping
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-2095587703, changed, -1, "com.norlazo.mobiletranslator.uicomponents.components.ComposableSingletons\$DefaultListsKt.lambda-1.<anonymous> (DefaultLists.kt:113)")
                }
                // Nothing is emitted between start and end, so running the body adds only a trace
                // span, and only when tracing is on.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * The group key is the same number as the trace key above.
     */
    val defaultListsLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
            -2095587703,
            false,
            DefaultListsLambda,
        )
}
