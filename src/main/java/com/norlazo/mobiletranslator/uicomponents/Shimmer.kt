/*
 * Paints a moving gradient of one colour over an element as a loading placeholder. The
 * one-argument form creates its own infinite transition and passes it to the two-argument form.
 * Callers can share one transition across several elements so their sweeps stay in step. The
 * animated value runs from 0 to 2 every 1200 ms and restarts, and it scales the gradient's end
 * point across the drawn size.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

fun Modifier.shimmer(color: Color): Modifier = composed {
    val shimmerTransition = rememberInfiniteTransition(label = "shimmerTransition")
    shimmer(color, shimmerTransition)
}

fun Modifier.shimmer(color: Color, transition: InfiniteTransition): Modifier = composed {
    // In right-to-left layouts the range is reversed to 2 to 0, so the sweep runs the other way.
    val translateRange = if (LocalLayoutDirection.current == LayoutDirection.Ltr) 0f to 2f else 2f to 0f
    val (initialValue, targetValue) = translateRange

    val translateAnimation = transition.animateFloat(
        initialValue = initialValue,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_200
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerAnimation"
    )

    // Only the moving gradient is drawn; the content itself is not.
    val onDraw = remember<ContentDrawScope.() -> Unit>(color, translateAnimation) {
        {
            // The alphas 1.0, 0.6, 0.1, 0.6, 1.0 put a faint band in the middle of an otherwise
            // solid colour.
            val listOfShades = listOf(1.0f, 0.6f, 0.1f, 0.6f, 1.0f).map {
                color.copy(alpha = it)
            }

            // For example, at value 0.5 on a 100×40 area the gradient runs from the top-left
            // corner to (50, 20). At 2 it ends at (200, 80), outside the bounds, so the faint band
            // moves off the far corner.
            val brush = Brush.linearGradient(
                colors = listOfShades,
                start = Offset.Zero,
                end = Offset(
                    x = translateAnimation.value * size.width,
                    y = translateAnimation.value * size.height
                )
            )

            // With no size given, the rectangle covers the whole draw area.
            drawRect(brush = brush)
        }
    }

    drawWithContent(onDraw)
}
