/*
 * Shrinks one child's reported height and scales its drawing and opacity by a fraction, so the
 * surrounding layout closes up as the child fades. ExpandWithIme and ShrinkWithIme pass
 * ImeInsets.invisibilityFraction or one minus it, so their content moves in opposite directions as
 * that value changes.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

@Composable
fun ChangeSize(fraction: Float, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    // At exactly 0 while enabled, nothing is composed, so the content leaves composition and its
    // remembered state is dropped.
    if (fraction == 0f && enabled) return

    // Alpha and vertical scale share the same fraction: 0.5 gives half opacity and half drawn
    // height. When disabled, the fraction is ignored.
    val scaledModifier = if (enabled) modifier.alpha(fraction).scale(1f, fraction) else modifier
    val measurementPolicy = remember(enabled, fraction) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Only the first child is measured and placed.
                val placeable = measurables.firstOrNull()?.measure(constraints)
                return if (placeable != null) {
                    // Height truncates toward zero: 101 px at 0.5 reports 50. Width keeps the
                    // child's full measured value.
                    layout(placeable.width,
                        if(enabled) (placeable.height * fraction).toInt() else placeable.height) {
                        placeable.place(0, 0)
                    }
                } else {
                    layout(0,
                        if(enabled) (0 * fraction).toInt() else 0) {

                    }
                }
            }
        }
    }
    Layout(
        content = content,
        modifier = scaledModifier,
        measurePolicy = measurementPolicy
    )
}

/**
 * [ChangeSize] using a fraction of (1 - [ImeInsets.getInvisibilityFraction]).
 */
@Composable
fun ExpandWithIme(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    ChangeSize(1 - ImeInsets.invisibilityFraction, modifier, enabled, content)
}

/**
 * [ChangeSize] using a fraction of [ImeInsets.getInvisibilityFraction].
 */
@Composable
fun ShrinkWithIme(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    ChangeSize(ImeInsets.invisibilityFraction, modifier, enabled, content)
}
