/*
 * Finds the largest font size at which the text, measured with the given style, line limit and
 * wrap setting, fits the constraints without visual overflow.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

// Binary search over font sizes of 1 sp plus steps of 1 / iterations sp
fun TextMeasurer.findFittingFontSize(
    text: String,
    maxFontSize: Float,
    constraints: Constraints,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    iterations: Int = 10,
): TextUnit {
    var lo = 0
    // The search runs over integer steps; for example, maxFontSize 24 and iterations 10 give steps
    // 0..240, which map to 1 sp up to 25 sp.
    var hi = maxFontSize.roundToInt() * iterations
    var bestSize = 0

    while (lo <= hi) {
        val mid = (lo + hi) / 2
        val textStyle = style.copy(fontSize = computeFontSize(iterations, mid))
        val measureResult = measure(
            text = text,
            style = textStyle,
            softWrap = softWrap,
            maxLines = maxLines,
            constraints = constraints,
        )

        // Overflow means mid is too large, so the search continues below it; otherwise mid is kept
        // as the best so far.
        if (measureResult.hasVisualOverflow) {
            hi = mid - 1
            bestSize = hi
        } else {
            bestSize = mid
            lo = mid + 1
        }
    }

    return computeFontSize(iterations, bestSize)
}

private fun computeFontSize(iterations: Int, step: Int): TextUnit =
    (1f + step.toFloat() / iterations).sp
