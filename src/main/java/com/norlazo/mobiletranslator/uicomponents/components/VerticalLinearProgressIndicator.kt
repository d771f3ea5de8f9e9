/*
 * Draws an indeterminate progress bar that stands upright: a full-height track with two moving
 * segments on top of it. Each segment is a head and a tail, both given as fractions of the height,
 * and one infinite transition animates all four values on a shared 1800 ms cycle. The canvas is
 * HorizontalPadding wide and 240 dp tall, and the stroke is as wide as the canvas. drawSegment
 * draws along the centre column, so fraction 0 maps to the top and fraction 1 to the bottom.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Height of the canvas. The animated fractions are multiplied by this height to give positions.
 */
private val TotalHeight = 240.dp

@Composable
fun VerticalLinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.24f),
) {
    val infiniteTransition = rememberInfiniteTransition()

    // Each value rests at 0 until its start keyframe and eases to 1 by its end keyframe. It then
    // holds 1 until the 1800 ms cycle restarts at 0. The first head moves from 0 to 750 ms.
    val firstLineHead by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1800
                0f at 0 with FirstLineHeadEasing
                1f at 750
            },
        ),
    )
    // The tail starts 333 ms after the head and reaches 1 at 1183 ms. The first segment therefore
    // grows while the head leads, then shrinks until both values are 1.
    val firstLineTail by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1800
                0f at 333 with FirstLineTailEasing
                1f at 1183
            },
        ),
    )

    // The second head starts at 1000 ms, while the first tail is still catching up until 1183 ms.
    // For a short time, both segments can be visible.
    val secondLineHead by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1800
                0f at 1000 with SecondLineHeadEasing
                1f at 1567
            },
        ),
    )

    val secondLineTail by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1800
                0f at 1267 with SecondLineTailEasing
                1f at 1800
            },
        ),
    )

    // progressSemantics with no arguments marks this as indeterminate progress for accessibility.
    Canvas(modifier = modifier.progressSemantics().size(width = HorizontalPadding, height = TotalHeight)) {
        // The line is as thick as the canvas is wide.
        val lineWidth = size.width
        drawBackground(backgroundColor, lineWidth)
        // A segment is drawn only while its head is below its tail. At 0 ms both first values are
        // 0, and at 1183 ms both are 1, so nothing is drawn at those moments.
        if (firstLineHead - firstLineTail > 0) {
            drawSegment(firstLineHead, firstLineTail, color, lineWidth)
        }
        if (secondLineHead - secondLineTail > 0) {
            drawSegment(secondLineHead, secondLineTail, color, lineWidth)
        }
    }
}

// Draws a vertical line through the horizontal center, between the given fractions of the height.
private fun DrawScope.drawSegment(startFraction: Float, endFraction: Float, color: Color, strokeWidth: Float) =
    drawLine(
        color = color,
        start = Offset(size.width / 2, startFraction * size.height),
        end = Offset(size.width / 2, endFraction * size.height),
        strokeWidth = strokeWidth,
    )

/**
 * The track is the whole height, drawn first so the segments paint over it.
 */
private fun DrawScope.drawBackground(color: Color, strokeWidth: Float) =
    drawSegment(0f, 1f, color, strokeWidth)

/**
 * Used as the canvas width, so it also sets the stroke thickness.
 */
private val HorizontalPadding = ProgressIndicatorDefaults.StrokeWidth

/**
 * Each easing applies between the start and end keyframes of one of the four animated values.
 */
private val FirstLineHeadEasing = CubicBezierEasing(0.2f, 0.0f, 0.8f, 1.0f)
private val FirstLineTailEasing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
private val SecondLineHeadEasing = CubicBezierEasing(0f, 0f, 0.65f, 1f)
private val SecondLineTailEasing = CubicBezierEasing(0.10f, 0.00f, 0.45f, 1.00f)
