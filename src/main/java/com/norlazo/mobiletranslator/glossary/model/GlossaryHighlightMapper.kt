/*
 * Turns a successful translation into the joined output text plus its glossary highlights, moving
 * each highlight's range from sentence-relative to text-relative positions; errors and
 * translations without highlights map to null.
 */
package com.norlazo.mobiletranslator.glossary.model

import com.norlazo.mobiletranslator.common.model.TranslationResult
import app.translate.model.ChangedText
import app.translate.model.TextWithChanges
import app.translate.model.joinText

fun TranslationResult.toHighlights(): TextWithChanges? = when (this) {
    is TranslationResult.TranslationError -> null
    is TranslationResult.Translated -> {
        val highlights = mutableListOf<ChangedText>()
        // Highlight ranges are relative to their sentence and are shifted into the joined text
        var offset = 0

        outputSentences.forEach { sentence ->
            sentence.glossaryHighlights?.forEach { highlight ->
                highlights.add(
                    ChangedText(
                        text = highlight.sourceText,
                        range = highlight.range.first + offset..highlight.range.last + offset
                    )
                )
            }
            // The offset grows only after a sentence's own highlights are added: with a first
            // sentence of length 10, a highlight at 2..4 in the second sentence becomes 12..14.
            offset += sentence.length
        }

        if (highlights.isNotEmpty()) {
            TextWithChanges(outputSentences.joinText(), highlights)
        } else {
            null
        }
    }
}
