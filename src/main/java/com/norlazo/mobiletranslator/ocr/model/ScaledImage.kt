/*
 * Wraps an ML Kit image with a display bitmap whose longer side is at most 3024 pixels, the scale
 * used and the image's source; createFromCache loads a CachedImage and passes the result to
 * create.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.content.Context
import android.graphics.Bitmap
import com.norlazo.mobiletranslator.uicomponents.util.scale
import kotlin.math.max
import com.google.mlkit.vision.common.InputImage

class ScaledImage(
    val originalImage: InputImage,
    val displayBitmap: Bitmap,
    val scale: Float,
    val source: ImageSource,
) {
    enum class ImageSource {
        Camera,
        DocumentChooser,
        Shared,
        DragAndDrop,
    }

    companion object {
        fun create(
            inputImage: InputImage,
            source: ImageSource,
        ): ScaledImage? {
            // Returns null when the input image carries no bitmap.
            val bitmap = inputImage.bitmapInternal ?: return null
            // The longer side of the displayed bitmap is limited to 3024 pixels
            val scale = (3024f / max(bitmap.width, bitmap.height)).coerceAtMost(1f)
            val displayBitmap =
                if (scale < 1f) {
                    bitmap.scale(scale)
                } else {
                    bitmap
                }
            return ScaledImage(
                inputImage,
                displayBitmap,
                scale,
                source,
            )
        }

        fun createFromCache(
            context: Context,
            cacheEntry: CachedImage,
        ): ScaledImage? = create(cacheEntry.image.load(context), cacheEntry.source)
    }
}
