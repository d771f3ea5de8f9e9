// The area an onboarding step points at: the anchor's bounds, left uncovered by the scrim in the shape of its border.
package highlight

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * bounds and highlightShape only alias anchorBounds and borderRadius, so copy() must change the
 * constructor fields to move or reshape the cut-out.
 */
data class OnboardingHighlight(
    val anchorBounds: Rect,
    val borderRadius: Border = Border.Rounded(),
    val targetBackgroundEffect: TargetBackgroundEffect = TargetBackgroundEffect.None,
) {
    val bounds: Rect
        get() = anchorBounds

    val highlightShape: Border
        get() = borderRadius

    sealed interface Border {
        fun createPath(density: Density, bounds: Rect): Path

        data class Rounded(val cornerRadius: Dp = 8.dp) : Border {
            override fun createPath(density: Density, bounds: Rect): Path {
                // The radius is converted with the caller's density, so 8 dp becomes 24 px at
                // density 3. The same value is used for x and y on all four corners.
                val radiusPx = with(density) { cornerRadius.toPx() }
                return Path().apply { addRoundRect(RoundRect(bounds, CornerRadius(radiusPx, radiusPx))) }
            }
        }
    }

    sealed interface TargetBackgroundEffect {
        fun prepareDrawToCanvas(drawScope: DrawScope, highlightPath: Path)

        data object None : TargetBackgroundEffect {
            // The default effect draws nothing behind the target.
            override fun prepareDrawToCanvas(drawScope: DrawScope, highlightPath: Path) = Unit
        }
    }
}
