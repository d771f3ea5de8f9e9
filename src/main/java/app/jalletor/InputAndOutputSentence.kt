package app.jalletor

import app.translate.model.Sentence

/**
 * Pair of an input sentence and its corresponding output sentence
 */
data class InputAndOutputSentence(
    val inputSentence: Sentence,
    val outputSentence: Sentence
)
