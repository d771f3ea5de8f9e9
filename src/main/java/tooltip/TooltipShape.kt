/*
 * Appends a tooltip arrow to a Path as a triangle whose base lies at baseY and whose tip lies at
 * tipY. The base ends are clamped to minX and maxX, and the tip is clamped inside that range. The
 * corners at the base are rounded with quadratic curves whose control points sit cornerRadius
 * along each side. The path is then closed.
 */
package tooltip

import android.graphics.PointF
import androidx.compose.ui.graphics.Path
import com.norlazo.mobiletranslator.uicomponents.model.Vector
import com.norlazo.mobiletranslator.uicomponents.model.plus

fun Path.drawArrow(
    arrowX: Float,
    arrowWidth: Float,
    arrowHeight: Float,
    minX: Float,
    maxX: Float,
    cornerRadius: Float,
    isDownward: Boolean
) {
    // Determine the y-coordinates for arrow base and tip
    val (baseY, tipY) = if (isDownward) 0f to arrowHeight else arrowHeight to 0f
    // For example, with arrowX 10, arrowWidth 8, minX 8 and maxX 20, baseLeft.x is max(6, 8) = 8,
    // tip.x is 10 and baseRight.x is min(14, 20) = 14.
    val halfWidth = arrowWidth / 2f

    // Points of the arrow
    val baseLeft = PointF(
        (arrowX - halfWidth).coerceAtLeast(minX),
        baseY
    )
    // The upper bound is raised to minX so the range stays valid
    val tip = PointF(
        arrowX.coerceIn(minX, maxX.coerceAtLeast(minX)),
        tipY
    )
    val baseRight = PointF(
        (arrowX + halfWidth).coerceAtMost(maxX),
        baseY
    )

    // Vectors for the sides of the arrow
    val leftSide = Vector(baseLeft, tip)
    val rightSide = Vector(baseRight, tip)

    // Control points for the quadratic corners
    val leftEnter = PointF(
        (baseLeft.x - cornerRadius).coerceAtLeast(minX),
        baseY
    )
    val leftControl = baseLeft + (leftSide.normalized().scaled(cornerRadius))

    val leftControlEnd = baseLeft + (leftSide.normalized()
        .scaled(leftSide.length - cornerRadius))

    val rightControl = baseRight + (rightSide.normalized()
        .scaled(rightSide.length - cornerRadius))

    val rightControlEnd = baseRight + (rightSide.normalized().scaled(cornerRadius))
    val rightExit = PointF(
        (baseRight.x + cornerRadius).coerceAtMost(maxX),
        baseY
    )

    // Starting cornerRadius to the left of the base, the path curves into baseLeft, runs up the
    // left side, curves to the tip, comes down the right side, and curves into baseRight.
    moveTo(leftEnter.x, leftEnter.y)
    quadraticTo(leftControl.x, leftControl.y, baseLeft.x, baseLeft.y)
    lineTo(leftControlEnd.x, leftControlEnd.y)
    quadraticTo(rightControl.x, rightControl.y, tip.x, tip.y)
    lineTo(rightControlEnd.x, rightControlEnd.y)
    quadraticTo(rightExit.x, rightExit.y, baseRight.x, baseRight.y)
    close()
}
