/*
 * Measures and places the icon bar's children. Icons whose intrinsic width equals the app bar
 * height count as square slots, and the remaining items share the leftover width when the combined
 * width does not fit. Children arrive as start icons followed by end icons, and the start icon
 * count passed in marks where the end group begins; that group is pushed flush right.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

internal class IconBarMeasurePolicy(
    private val startIcons: List<MenuItem2>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The app bar height serves as the width of a square icon slot, and children with exactly
        // this intrinsic width are never widened.
        val separationBetweenIcons = Dimens.appBarHeight.roundToPx()
        val defaultItemWidth =
            measurables
                .map { measurable ->
                    measurable.maxIntrinsicWidth(constraints.maxHeight)
                }

        val itemsToFill = defaultItemWidth.count { it != separationBetweenIcons }

        // Widths are adjusted only when such items exist and the combined item width exceeds the
        // bar width.
        val needsAdjustment = itemsToFill != 0 && defaultItemWidth.sum() > constraints.maxWidth

        // This is the width not taken up by one square slot per child, and it never goes below
        // zero.
        val defaultSpaceLeft =
            (measurables.size * separationBetweenIcons).let { occupiedSpace ->
                kotlin.math.max(0, constraints.maxWidth - occupiedSpace)
            }

        val additionalSpaceForItems =
            if (needsAdjustment) {
                // Example: maxWidth 400, slot 48, intrinsic widths 48, 200 and 250. The sum of 498
                // exceeds 400, so 400 - 3*48 = 256 is split between the two wide items, 128 each.
                defaultSpaceLeft / itemsToFill
            } else {
                0
            }

        val placeables =
            if (needsAdjustment) {
                // Every child gets at least one slot width, and wide items are capped at slot plus
                // share, so the example yields widths 48, 176 and 176.
                measurables.mapIndexed { i, measurable ->
                    measurable.measure(
                        constraints.copy(
                            minWidth = separationBetweenIcons,
                            maxWidth =
                                separationBetweenIcons +
                                    if (separationBetweenIcons == defaultItemWidth[i]) {
                                        0
                                    } else {
                                        additionalSpaceForItems
                                    },
                        ),
                    )
                }
            } else {
                // When everything fits, children keep their natural size within the incoming
                // maximums.
                measurables.map { measurable -> measurable.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            }

        val height = placeables.maxOf { it.height }

        var xPos = 0
        // The bar always takes the full maximum width, and its height is set by the tallest child.
        return layout(constraints.maxWidth, height) {
            placeables.forEachIndexed { i, placeable ->
                // End icons are aligned to the right edge of the bar
                if (i == startIcons.size) {
                    // Jump to the position where the end icons' total width ends exactly at the
                    // right edge; with no start icons this happens on the first child.
                    xPos = constraints.maxWidth - placeables.drop(startIcons.size).sumOf { it.width }
                }

                // Each child is centred vertically within the bar height.
                placeable.place(xPos, (height - placeable.height) / 2)
                xPos += placeable.width
            }
        }
    }
}
