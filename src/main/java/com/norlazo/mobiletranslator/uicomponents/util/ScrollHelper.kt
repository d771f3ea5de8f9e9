package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.ScrollState

/**
 * Makes no scroll call when computeScrollIndex returns null.
 */
suspend fun scrollToIndex(scrollState: ScrollState, top: Int, bottom: Int) {
    computeScrollIndex(top, bottom, scrollState.value, scrollState.viewportSize)?.let {
        scrollState.animateScrollTo(it)
    }
}

// Scroll target that brings the span into view; null when both ends are already visible.
fun computeScrollIndex(start: Int, end: Int, scrollValue: Int, viewportSize: Int): Int? {
    // A negative start is clamped to 0 before any comparison.
    val target = maxOf(0, start)
    val visibleRange = IntRange(scrollValue, scrollValue + viewportSize)
    // If start lies ahead of scrollValue and the span fits the viewport, end - viewportSize
    // aligns end with the bottom edge. For example, end 350 with viewport 200 gives 150.
    // Otherwise it scrolls to start.
    return if (target in visibleRange) {
        if (end in visibleRange) null else minOf(scrollValue + end - visibleRange.last, target)
    } else if (target >= scrollValue && end - start <= viewportSize) {
        end - viewportSize
    } else {
        target
    }
}
