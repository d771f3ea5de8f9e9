package com.norlazo.mobiletranslator.deeplapi.util

import app.translate.model.Sentence

/**
 * Only these full-width marks add a space before the next sentence.
 */
private val fullWidthSentenceEndChars = setOf('？', '。', '．', '！')

/**
 * Pairs each output sentence with the input sentence one index earlier, so the first sentence
 * keeps its own prefix.
 */
fun List<Sentence>.joinSentences(
    inputSentence: List<Sentence>
): List<Sentence> = mapIndexed { index, transformedSentence ->
    // Look at the previous sentence to see whether it ends in punctuation
    val previousSentence = inputSentence.getOrNull(index - 1)

    val prefix = when {
        // If this sentence contains a prefix (keep it)
        transformedSentence.prefix.isNotEmpty() -> transformedSentence.prefix

        // The previous sentence ends with full-width punctuation, so separate with a space
        previousSentence?.text?.lastOrNull() in fullWidthSentenceEndChars -> " "

        else -> transformedSentence.prefix
    }

    transformedSentence.copy(prefix = prefix)
}
