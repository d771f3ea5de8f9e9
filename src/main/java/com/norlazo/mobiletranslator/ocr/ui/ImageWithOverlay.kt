package com.norlazo.mobiletranslator.ocr.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import com.norlazo.mobiletranslator.ocr.model.computeFittedRect

/**
 * Draws the bitmap fitted into the available space, turned by rotation degrees about its centre,
 * and the overlay content on top of it, turned with it. scale is the bitmap's size relative to the
 * image the text was recognised on, so overlay positions (in that image's pixels) times
 * OverlayParameters.scale land on the drawn bitmap. text is the recognised text, read out as the
 * image's description.
 */
@Composable
internal fun ImageWithOverlay(
    bitmap: Bitmap,
    scale: Float,
    rotation: Float,
    text: String?,
    modifier: Modifier = Modifier,
    overlayContent: @Composable (OverlayParameters) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        val bitmapSize = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
        val boxSize = Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
        // zoom fits the unturned bitmap into the box; rotationScale shrinks it further so that the
        // turned bitmap fits too (1 at 0 and 180 degrees).
        val zoom = ContentScale.Fit.computeScaleFactor(bitmapSize, boxSize).scaleX
        val rotationScale = remember(bitmapSize, boxSize, rotation) {
            computeFittedRect(bitmapSize, boxSize, rotation, ContentScale.Fit).rotationScale
        }
        val overlayParameters = OverlayParameters(
            scale = scale * zoom,
            zoom = zoom,
            overlaySize = Size(bitmapSize.width * zoom, bitmapSize.height * zoom),
            bitmapSize = bitmapSize,
        )
        val imageBitmap = remember(bitmap) { bitmap.asImageBitmap() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    rotationZ = rotation
                    scaleX = rotationScale
                    scaleY = rotationScale
                },
        ) {
            Image(
                bitmap = imageBitmap,
                contentDescription = text,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
            overlayContent(overlayParameters)
        }
    }
}
