/*
 * Places an image inside a destination area, allowing for rotation, and gives back that placement
 * wrapped as zoom and offset constraints. computeFitResult calls computeFittedRect, which scales
 * the source with the given ContentScale, rotates it, and centres it. The private helpers compute
 * the bounding size of a rotated rectangle and the uniform scale at which it fits the destination.
 * The ratio of that scale at the given rotation to the scale at zero degrees is passed on as
 * rotationScale.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.graphics.Matrix
import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.ContentScale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

internal fun computeFittedRect(
    srcSize: Size,
    dstSize: Size,
    rotation: Float,
    contentScale: ContentScale,
): ImageInfo {
    // Example: a 100x50 source in a 200x200 area with Fit at 0 degrees scales by 2 to 200x100.
    // rotationFitScale is 1, so the result is left 0, top 50, right 200, bottom 150.
    val scaleFactor = contentScale.computeScaleFactor(srcSize, dstSize)
    val rect = srcSize.toRect().toAndroidRectF()
    val transformMatrix = Matrix()
    transformMatrix.setRotate(rotation, rect.centerX(), rect.centerY())
    // mapRect replaces rect with the axis-aligned bounding box of the rotated source, so at 90
    // degrees a 100x50 rect becomes 50x100 around the same centre.
    transformMatrix.mapRect(rect)
    // This ratio shrinks or grows the rotated box relative to the unrotated fit. For 100x50 in
    // 200x200, the scale is 2 at both 0 and about 90 degrees, so the ratio is about 1.
    val rotationFitScale = computeFitScale(srcSize, dstSize, rotation) / computeFitScale(srcSize, dstSize, 0f)
    val width = rect.width() * scaleFactor.scaleX
    val height = rect.height() * scaleFactor.scaleY
    val left = (dstSize.width - (width * rotationFitScale)) / 2f
    val top = (dstSize.height - (height * rotationFitScale)) / 2
    return ImageInfo(
        initialImageArea = RectF(
            /* left = */ left,
            /* top = */ top,
            /* right = */ left + (width * rotationFitScale),
            /* bottom = */ top + (height * rotationFitScale)
        ),
        rotationScale = rotationFitScale,
    )
}

/**
 * Returns |cos|·width + |sin|·height, so a 100x50 size at 90 degrees gives about 50.
 */
private fun rotatedHeight(size: Size, rotation: Float): Float {
    val rotationInRad = Math.toRadians(rotation.toDouble()).toFloat()
    return abs(cos(rotationInRad)) * size.width + abs(sin(rotationInRad)) * size.height
}

private fun rotatedWidth(size: Size, rotation: Float): Float {
    val rotationInRad = Math.toRadians(rotation.toDouble()).toFloat()
    return abs(sin(rotationInRad)) * size.width + abs(cos(rotationInRad)) * size.height
}

/**
 * Picks the smaller axis ratio so the whole rotated source fits inside dstSize.
 */
private fun computeFitScale(srcSize: Size, dstSize: Size, rotation: Float): Float {
    val scaleX = dstSize.width / rotatedHeight(srcSize, rotation)
    val scaleY = dstSize.height / rotatedWidth(srcSize, rotation)
    return min(scaleX, scaleY)
}

/**
 * Obstructed heights are passed to OffsetAndZoomConstraints in top, bottom order, which differs
 * from this function's parameter order.
 */
fun computeFitResult(
    srcSize: Size,
    dstSize: Size,
    contentScale: ContentScale,
    rotation: Float,
    bottomObstructedAreaHeight: Float,
    topObstructedAreaHeight: Float,
): OffsetAndZoomConstraints {
    val imageInfo = computeFittedRect(srcSize, dstSize, rotation, contentScale)
    return OffsetAndZoomConstraints(
        imageInfo,
        topObstructedAreaHeight,
        bottomObstructedAreaHeight,
    )
}
