/*
 * Draws a line-shaped progress indicator along one axis or, when disabled, a plain bar of the
 * background color in its place. The size modifier is built once from the orientation and shared
 * by both branches, so the disabled placeholder takes exactly the same space as the indicator.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.components.VerticalLinearProgressIndicator
import com.norlazo.mobiletranslator.uicomponents.model.Orientation
import com.norlazo.mobiletranslator.uicomponents.theme.dividerColor

@Composable
fun ProgressIndicator(
    orientation: Orientation,
    enabled: Boolean,
    lineThickness: Float,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.dividerColor
) {
    // lineThickness is read as dp and sets the cross-axis size while the main axis fills the
    // parent; for example, 2f with VERTICAL gives a 2.dp-wide, full-height line.
    val modifierWithDims = when (orientation) {
        Orientation.VERTICAL -> modifier
            .width(lineThickness.dp)
            .fillMaxHeight()

        Orientation.HORIZONTAL -> modifier
            .height(lineThickness.dp)
            .fillMaxWidth()
    }
    if (enabled) {
        when (orientation) {
            Orientation.VERTICAL -> VerticalLinearProgressIndicator(
                modifier = modifierWithDims,
                backgroundColor = backgroundColor
            )

            Orientation.HORIZONTAL -> LinearProgressIndicator(
                modifier = modifierWithDims,
                backgroundColor = backgroundColor
            )
        }
    } else {
        // Spacer draws nothing itself, so the background modifier is what paints the idle track.
        Spacer(modifierWithDims.background(backgroundColor))
    }
}
