package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.G
import androidx.compose.animation.core.m0_2
import androidx.compose.runtime.m_2

// Tween spec with default parameters for the color animation in FaceToFace.
internal object FaceToFaceColorSpec {
    /**
     * The segment is never read, so every transition gets the same spec. The description string is
     * passed to p_2.Q only when p_2.H() is true.
     */
    fun createColorSpec(segment: m0_2.b_2, composer: m_2, changed: Int): G {
        composer.S(680649986)
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.Q(
                    680649986,
                    changed,
                    -1,
                    "com.norlazo.mobiletranslator.conversation.ui.FaceToFace.<anonymous> (FaceToFace.kt:90)"
            )
        }
        val spec =
                androidx.compose.animation.core.j_2.j(0, 0, null, 7, null)
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.P()
        }
        composer.I()
        return spec
    }
}
