/*
 * Carries the heights and image aspect ratio computed for laying out the OCR screen.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.ui.unit.Dp

internal data class OcrUiConstraints(
    val contentHeight: Dp,
    val controlsHeight: Dp,
    val maxHeight: Dp,
    val defaultBottomSheetHeight: Dp,
    val aspectRatio: Float,
)
