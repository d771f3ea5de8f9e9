/*
 * Holds an image's initial area as a RectF and a rotation scale factor.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.graphics.RectF

data class ImageInfo(
    val initialImageArea: RectF,
    val rotationScale: Float,
)
