// Where an onboarding popup goes: its width, its left edge, where its arrow points and whether it sits above the highlight.
package popup

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import highlight.HorizontalConstraints
import kotlin.math.roundToInt

data class PopupPlacement(
    val width: Dp,
    val xOffset: Int,
    val arrowPosition: Int,
    val isFlipped: Boolean,
)

@Composable
fun calculatePopupProperties(
    containerWidthDp: Dp,
    containerHeightDp: Dp,
    cardCornerRadiusDp: Dp,
    highlightBounds: Rect,
    horizontalConstraints: HorizontalConstraints,
): PopupPlacement = with(LocalDensity.current) {
    val margin = when (horizontalConstraints) {
        is HorizontalConstraints.Fixed -> horizontalConstraints.margin
    }
    val width = when (horizontalConstraints) {
        is HorizontalConstraints.Fixed -> minOf(horizontalConstraints.maxWidth, containerWidthDp - margin * 2)
    }
    val widthPx = width.toPx()
    val marginPx = margin.toPx()
    // Centred on the highlight, then kept inside the margins.
    val x = (highlightBounds.center.x - widthPx / 2)
        .coerceAtMost(containerWidthDp.toPx() - marginPx - widthPx)
        .coerceAtLeast(marginPx)
    val cornerPx = cardCornerRadiusDp.toPx()
    val arrow = (highlightBounds.center.x - x).coerceIn(cornerPx, (widthPx - cornerPx).coerceAtLeast(cornerPx))
    PopupPlacement(
        width = width,
        xOffset = x.roundToInt(),
        arrowPosition = arrow.roundToInt(),
        // A highlight in the lower half gets its popup above it.
        isFlipped = highlightBounds.center.y > containerHeightDp.toPx() / 2,
    )
}
