/*
 * Builds the outline for the popup card: a rounded rectangle joined with an arrow on its top edge,
 * or on its bottom edge when flipped. The three paths are kept as fields and are rebuilt only when
 * createOutline sees a new size. An instance reused across recompositions therefore avoids
 * recomputing the geometry.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import tooltip.drawArrow

class OnboardingPopupShape(
    private val arrowPosition: Int,
    private val isFlipped: Boolean,
    private val arrowHeight: Dp,
    private val arrowWidth: Dp,
    private val cornerRadius: Dp,
    private val arrowCornerRadius: Dp
) : Shape {

    private val cardPath = Path()
    private val arrowPath = Path()
    private val combinedPath = Path()

    /**
     * Starts at Size.Zero; the isEmpty check below still forces a build on the first call even if
     * the first size is zero.
     */
    private var lastSize: Size = Size.Zero

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        if (lastSize != size || combinedPath.isEmpty) {
            cardPath.reset()
            arrowPath.reset()
            combinedPath.reset()

            with(density) {
                // The card gives up arrowHeight of the total height to the arrow; for example, 200
                // px tall with a 16 px arrow leaves a 184 px card. The clamp makes a very short
                // size yield an empty card rather than a negative height.
                val cardHeight = (size.height - arrowHeight.toPx()).coerceAtLeast(0f)
                val cardOffsetY = if (isFlipped) 0.dp else arrowHeight
                val cornerRadiusPx = cornerRadius.toPx()
                // Card - reducing the height so that the shape of the arrow can bleed in
                cardPath.addRoundRect(
                    RoundRect(
                        Rect(
                            offset = Offset(0f, cardOffsetY.toPx()),
                            size = Size(size.width, cardHeight)
                        ),
                        CornerRadius(cornerRadiusPx, cornerRadiusPx)
                    )
                )

                // Arrow
                arrowPath.drawArrow(
                    arrowX = arrowPosition.toFloat(),
                    arrowWidth = arrowWidth.toPx(),
                    arrowHeight = arrowHeight.toPx(),
                    minX = cornerRadiusPx,
                    maxX = size.width - cornerRadiusPx,
                    cornerRadius = arrowCornerRadius.toPx(),
                    isDownward = isFlipped
                )

                // Translate arrow to the correct position when flipped
                if (isFlipped) {
                    // When flipped, the card starts at y 0, so the arrow is shifted down by
                    // cardHeight to sit along its bottom edge, at 184 px in the example above.
                    arrowPath.translate(Offset(0f, cardHeight))
                }

                // Combine arrow and card paths
                combinedPath.op(arrowPath, cardPath, PathOperation.Union)
            }

            lastSize = size
        }
        return Outline.Generic(combinedPath)
    }
}
