/*
 * Pairs a translated result and its measured text layout with the geometry for drawing it:
 * rotation angle, top-left position, size, corner radius, bounding rectangle and padding offset.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.graphics.RectF
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.TextLayoutResult
import com.norlazo.mobiletranslator.common.model.TranslationResult

data class TranslationOverlay(
    val priroVia: String,
    val translation: TranslationResult.Translated,
    val translationLayoutResult: TextLayoutResult,
    val angle: Float,
    val topLeft: Offset,
    val size: Size,
    val cornerRadius: CornerRadius,
    val boundingRect: RectF,
    val paddingOffset: Offset,
)
