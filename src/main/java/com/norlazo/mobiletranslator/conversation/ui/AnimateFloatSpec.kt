package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Default spring spec used by animateFloat.
internal object AnimateFloatSpec {
    /**
     * This is the same call as the Dp specs, except that no visibility threshold is given. The
     * segment is never read.
     */
    fun createFloatSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Float> {
        composer.startReplaceGroup(-522164544)
        if (isTraceInProgress()) {
            traceEventStart(
                -522164544,
                changed,
                -1,
                "androidx.compose.animation.core.animateFloat.<anonymous> (Transition.kt:1964)"
            )
        }
        val spec =
            spring<Float>()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
