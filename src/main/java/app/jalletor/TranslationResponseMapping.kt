/*
 * Keeps only each text's sentence lists. Translated strings and transcriptions are dropped, so
 * texts built from plain strings give empty results.
 */
package app.jalletor

fun TranslationResponse.toTextTransformationResponse(): TextTransformationResponse {
    return TextTransformationResponse(
        transformedTexts = texts.map { text: TranslatedText ->
            TextTransformationResponse.TransformationResult(
                inputSentences = text.inputSentences,
                outputSentences = text.outputSentences
            )
        },
        detectedInputLang = detectedInputLang,
        languageParameters = languageParameters,
        mode = mode
    )
}
