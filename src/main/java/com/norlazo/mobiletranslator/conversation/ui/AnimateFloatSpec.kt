package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.f0_2
import androidx.compose.animation.core.m0_2
import androidx.compose.runtime.m_2

// Default spring spec used by animateFloat.
internal object AnimateFloatSpec {
    /**
     * This is the same call as the Dp specs, except that null replaces the Dp threshold argument
     * and 7 is passed instead of 3. The segment is never read.
     */
    fun createFloatSpec(segment: m0_2.b_2, composer: m_2, changed: Int): f0_2 {
        composer.S(-522164544)
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.Q(
                -522164544,
                changed,
                -1,
                "androidx.compose.animation.core.animateFloat.<anonymous> (Transition.kt:1964)"
            )
        }
        val spec =
            androidx.compose.animation.core.j_2.h(0.0f, 0.0f, null, 7, null)
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.P()
        }
        composer.I()
        return spec
    }
}
