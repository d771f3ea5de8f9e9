package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.F0_2
import androidx.compose.animation.core.f0_2
import androidx.compose.animation.core.m0_2
import androidx.compose.runtime.m_2

// Default spring spec used by animateDp, with the Dp visibility threshold.
internal object AnimateDpFallbackSpec {
    /**
     * The key and arguments are identical to AnimateDpDefaultSpec. Editing only one would make the
     * two return different specs.
     */
    fun createDpSpec(segment: m0_2.b_2, composer: m_2, changed: Int): f0_2 {
        composer.S(-575880366)
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.Q(
                -575880366,
                changed,
                -1,
                "androidx.compose.animation.core.animateDp.<anonymous> (Transition.kt:1994)"
            )
        }
        val spec =
            androidx.compose.animation.core.j_2.h(0.0f, 0.0f, w0.h_2.d(F0_2.a(w0.h_2.c)), 3, null)
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.P()
        }
        composer.I()
        return spec
    }
}
