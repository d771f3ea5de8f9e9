/*
 * Resizes a bitmap by one factor on both axes, with filtering on; each new dimension is truncated
 * to whole pixels.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.graphics.Bitmap

fun Bitmap.scale(scaleFactor: Float): Bitmap {
    return Bitmap.createScaledBitmap(
        this,
        (this.width * scaleFactor).toInt(),
        (this.height * scaleFactor).toInt(),
        true,
    )
}
