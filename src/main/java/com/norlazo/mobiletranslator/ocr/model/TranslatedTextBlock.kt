/*
 * Links an ML Kit text block and a string to its finished translation.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.google.mlkit.vision.text.Text

data class TranslatedTextBlock(
    val textBlock: Text.TextBlock,
    val priroVia: String,
    val translation: TranslationResult.Translated,
)
