/*
 * Builds the default spring spec for animating Dp values, with Dp.VisibilityThreshold, inside a
 * replace group on the composer and with a trace section only while tracing is on. The code
 * matches AnimateDpDefaultSpec call for call, down to the group key and trace string.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

// Default spring spec used by animateDp, with the Dp visibility threshold.
internal object AnimateDpFallbackSpec {
    fun createDpSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Dp> {
        composer.startReplaceGroup(-575880366)
        if (isTraceInProgress()) {
            // Uses the same key as the replace group; changed is passed through as given, and the
            // segment is never read.
            traceEventStart(
                -575880366,
                changed,
                -1,
                "androidx.compose.animation.core.animateDp.<anonymous> (Transition.kt:1994)"
            )
        }
        val spec =
            spring(visibilityThreshold = Dp.VisibilityThreshold)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
