/*
 * Builds an improvement result from a transformation response. Only the first transformed text and
 * its sentence lists are kept, alongside the detected input language, the language parameters and
 * the mode.
 */
package app.jalletor

import app.translate.model.Sentence

/**
 * Result of text improvement
 */
data class ImproveTextResponse(
    val result: Result,
    val detectedInputLanguage: String,
    val languageParameters: LanguageParameters?,
    val mode: TranslationMode,
) {
    constructor(textTransformationResponse: TextTransformationResponse) : this(
        textTransformationResponse
            .transformedTexts
            .firstOrNull()
            ?.let {
                // The output sentences are joined into the plain text; with no transformed texts,
                // the result is an empty string with empty sentence lists.
                Result(
                    text = it.joinOutputSentences(),
                    inputSentences = it.inputSentences,
                    outputSentences = it.outputSentences,
                )
            } ?: Result(""),
        textTransformationResponse.detectedInputLang,
        textTransformationResponse.languageParameters,
        textTransformationResponse.mode,
    )

    data class Result(
        val text: String,
        val inputSentences: List<Sentence> = emptyList(),
        val outputSentences: List<Sentence> = emptyList(),
    )
}
