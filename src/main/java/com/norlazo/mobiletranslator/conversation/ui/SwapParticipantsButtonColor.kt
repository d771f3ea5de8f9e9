/*
 * Returns the circular button content color from ThemeColors as a Long, passing it a value read
 * through k0_2 along with the composer.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.material.k0_2
import androidx.compose.runtime.m_2
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

// Color of the swap participants button, taken from the current theme colors.
internal object SwapParticipantsButtonColor {
    fun swapButtonColor(composer: m_2, changed: Int): Long {
        composer.S(-1344963197)
        if (androidx.compose.runtime.p_2.H()) {
            // Q and P are both called only under the H() check, and Q gets the same key as S along
            // with changed.
            androidx.compose.runtime.p_2.Q(
                -1344963197,
                changed,
                -1,
                "com.norlazo.mobiletranslator.conversation.ui.SwapParticipantsButton.<anonymous>.<anonymous> (FaceToFace.kt:406)"
            )
        }
        // Passes 0 as the last argument, not the caller's changed value.
        val circularButtonContent = ThemeColors.getCircularButtonContent(
            k0_2.a.a(composer, k0_2.b),
            composer,
            0
        )
        if (androidx.compose.runtime.p_2.H()) {
            androidx.compose.runtime.p_2.P()
        }
        composer.I()
        return circularButtonContent
    }
}
