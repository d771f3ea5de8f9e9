/*
 * Converts the sentence lists of a translation result into positions in the joined text: glossary
 * replacements with offset ranges, and one range per sentence. Helpers that take a
 * TranslationResult return an empty list unless it is TranslationResult.Translated, and all of
 * them build on mapWithOffsets, which tracks the running character offset.
 */
package com.norlazo.mobiletranslator.translator.service

import app.annotation.ItaTranslatorState
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.util.plus
import app.translate.model.Sentence

public fun TranslationResult.getSourceTokens(): List<ItaTranslatorState.GlossaryState.Replacement> = extractSourceTokens()

public fun List<Sentence>.mapSourceTokens(): List<ItaTranslatorState.GlossaryState.Replacement> = offsetSourceTokens()

public fun TranslationResult.getTargetTokens(): List<IntRange> = extractTargetTokens()

public fun TranslationResult.getSourceRanges(): List<IntRange> = extractSourceRanges()

private fun TranslationResult.extractSourceTokens(): List<ItaTranslatorState.GlossaryState.Replacement> =
    (this as? TranslationResult.Translated)?.outputSentences?.offsetSourceTokens()
        ?: emptyList()

/**
 * Adds the sentence's offset to each highlight range through the imported plus; a sentence whose
 * glossaryHighlights is null contributes nothing.
 */
private fun List<Sentence>.offsetSourceTokens(): List<ItaTranslatorState.GlossaryState.Replacement> =
    mapWithOffsets { offset, sentence ->
        sentence.glossaryHighlights?.map { highlight ->
            ItaTranslatorState.GlossaryState.Replacement(
                highlight.range + offset,
                highlight.sourceText,
                highlight.targetText,
            )
        } ?: emptyList()
    }

/**
 * Maps each sentence together with its character offset in the joined text and flattens the results.
 */
private fun <R> List<Sentence>.mapWithOffsets(
    f: (offset: Int, sentence: Sentence) -> List<R>,
): List<R> = buildList {
    // The fold carries the start offset of each sentence: with sentence lengths 5 and 3, f
    // receives offsets 0 and 5.
    this@mapWithOffsets.fold(0) { i, sentence ->
        val list = f(i, sentence)
        addAll(list)
        i + sentence.length
    }
}

private fun TranslationResult.extractTargetTokens(): List<IntRange> =
    (this as? TranslationResult.Translated)?.inputSentences?.toSentenceRanges()
        ?: emptyList()

private fun TranslationResult.extractSourceRanges(): List<IntRange> =
    (this as? TranslationResult.Translated)?.outputSentences?.toSentenceRanges()
        ?: emptyList()

/**
 * Each range runs from the offset to the offset plus the length, inclusive; lengths 4 and 6 give
 * 0..4 and 4..10.
 */
private fun List<Sentence>.toSentenceRanges(): List<IntRange> =
    mapWithOffsets { offset, sentence ->
        listOf(IntRange(offset, sentence.length + offset))
    }
