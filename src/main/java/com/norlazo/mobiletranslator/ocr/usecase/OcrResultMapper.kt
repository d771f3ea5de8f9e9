/*
 * Builds language frequency data from ML Kit text blocks and returns whatever that data resolves
 * as the language.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import com.norlazo.mobiletranslator.ocr.model.LanguageFrequencyData
import com.google.mlkit.vision.text.Text

object OcrResultMapper {
    fun toOcrResult(textBlocks: List<Text.TextBlock>) =
        LanguageFrequencyData.fromTextBlocks(textBlocks).resolveLanguage()
}
