/*
 * Combines several overlays into one translation by joining their text, transcriptions, and input
 * and output sentences with a caller-given separator, keeping list order.
 */
package com.norlazo.mobiletranslator.ocr.model

import app.translate.model.joinWithSeparator
import com.norlazo.mobiletranslator.common.model.TranslationResult

internal fun List<TranslationOverlay>.mergeTranslations(
    separator: String,
): TranslationResult.Translated {
    // An empty list returns the shared empty result instead of one built from empty joins.
    if (isEmpty()) return TranslationResult.Translated.empty

    val translations = map { it.translation }
    // Null transcriptions are dropped before joining, so transcriptions "a", null and "b" joined
    // with " " give "a b".
    return TranslationResult.Translated(
        text = translations.joinToString(separator) { it.text },
        transcription = translations.mapNotNull { it.transcription }.joinToString(separator),
        inputSentences = translations.map { it.inputSentences }.joinWithSeparator(separator),
        outputSentences = translations.map { it.outputSentences }.joinWithSeparator(separator),
    )
}
