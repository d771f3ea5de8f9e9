/*
 * Rebuilds a transformation response with exactly one transformed text made from the result's
 * sentence lists; the joined text itself is not carried over.
 */
package app.jalletor

/**
 * Maps an [ImproveTextResponse] back into a [TextTransformationResponse]
 */
fun ImproveTextResponse.toTextTransformationResponse(): TextTransformationResponse {

    val sentences = result
        .let { TextTransformationResponse.TransformationResult(it.inputSentences, it.outputSentences) }

    return TextTransformationResponse(
        transformedTexts = listOf(sentences),
        detectedInputLang = detectedInputLanguage,
        languageParameters = languageParameters,
        mode = mode,
    )
}
