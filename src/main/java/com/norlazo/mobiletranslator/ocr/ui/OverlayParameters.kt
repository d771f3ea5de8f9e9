/*
 * Groups scale and zoom factors with the overlay and bitmap sizes.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.ui.geometry.Size

internal data class OverlayParameters(
    val scale: Float,
    val zoom: Float,
    val overlaySize: Size,
    val bitmapSize: Size,
)
