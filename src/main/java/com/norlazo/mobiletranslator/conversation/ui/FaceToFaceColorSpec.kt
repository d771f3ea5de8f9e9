package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

// Tween spec with default parameters for the color animation in FaceToFace.
internal object FaceToFaceColorSpec {
    /**
     * The segment is never read, so every transition gets the same spec. The description string is
     * passed to traceEventStart only while a trace is in progress.
     */
    fun createColorSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): TweenSpec<Color> {
        composer.startReplaceGroup(680649986)
        if (isTraceInProgress()) {
            traceEventStart(
                    680649986,
                    changed,
                    -1,
                    "com.norlazo.mobiletranslator.conversation.ui.FaceToFace.<anonymous> (FaceToFace.kt:90)"
            )
        }
        val spec =
                tween<Color>()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
