package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationSource
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

/**
 * Reads window inset values during composition.
 */
@OptIn(ExperimentalLayoutApi::class)
object ImeInsets {
    /**
     * Tests only the ime padding, the current input in invisibilityFraction, against zero.
     */
    val isVisible: Boolean
        @Composable
        get() = WindowInsets.ime.asPaddingValues().calculateBottomPadding() != 0.dp

    /**
     * Both the animation source and the animation target paddings must be nonzero. If either is
     * zero, the result is false.
     */
    val isFullyVisible: Boolean
        @Composable
        get() = WindowInsets.imeAnimationSource.asPaddingValues().calculateBottomPadding() != 0.dp &&
            WindowInsets.imeAnimationTarget.asPaddingValues().calculateBottomPadding() != 0.dp

    /**
     * Tests only the animation target padding against zero.
     */
    val willBeVisible: Boolean
        @Composable
        get() = WindowInsets.imeAnimationTarget.asPaddingValues().calculateBottomPadding() != 0.dp

    val invisibilityFraction: Float
        @Composable
        get() {
            val basePadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            val currentHeight = WindowInsets.ime.asPaddingValues().calculateBottomPadding() - basePadding
            val sourceHeight = WindowInsets.imeAnimationSource.asPaddingValues().calculateBottomPadding() - basePadding
            val targetHeight = WindowInsets.imeAnimationTarget.asPaddingValues().calculateBottomPadding() - basePadding
            // A current height at or below the base gives 1. Otherwise the result is 1 - current /
            // max(source, target), floored at 0, so current 100 with a max of 400 gives 0.75. A zero
            // max with a positive current divides to infinity and floors to 0.
            return if (currentHeight <= 0.dp) 1f else maxOf(0f, 1 - (currentHeight / max(sourceHeight, targetHeight)))
        }

    /**
     * Larger of the base-excluded paddings from the animation source and target, the inputs
     * invisibilityFraction uses.
     */
    @Composable
    fun fullyExtendedHeight(excludeBase: Boolean = true): Dp = max(
        bottomPadding(WindowInsets.imeAnimationSource, excludeBase),
        bottomPadding(WindowInsets.imeAnimationTarget, excludeBase),
    )

    /**
     * Padding from the given insets. With excludeBase, the navigation bar padding is subtracted.
     */
    @Composable
    private fun bottomPadding(insets: WindowInsets, excludeBase: Boolean = true): Dp {
        var padding = insets.asPaddingValues().calculateBottomPadding()
        // Example: 300 minus a base of 48 gives 252, while 20 minus 48 clamps to 0.
        if (excludeBase) {
            padding = (padding - WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()).coerceAtLeast(0.dp)
        }
        return padding
    }
}
