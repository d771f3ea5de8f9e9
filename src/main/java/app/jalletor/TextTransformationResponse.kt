/*
 * Holds the transformed texts, each pairing its input sentences with its output sentences, along
 * with the detected language, the language parameters and the mode.
 */
package app.jalletor

import app.translate.model.Sentence

data class TextTransformationResponse(
    val transformedTexts: List<TransformationResult>,
    val detectedInputLang: String,
    val languageParameters: LanguageParameters?,
    val mode: TranslationMode,
) {
    data class TransformationResult(
        val inputSentences: List<Sentence> = listOf(),
        val outputSentences: List<Sentence> = listOf(),
    ) {
        /**
         * Joins with an empty separator, so all spacing comes from each sentence's complete text.
         */
        fun joinOutputSentences() = outputSentences.joinToString("", transform = Sentence::completeText)
    }
}
