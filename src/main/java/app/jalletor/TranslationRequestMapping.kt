/*
 * Converts a request to a TextTransformationRequest in AutoMode, using the request's glossary.
 */
package app.jalletor

fun TranslationRequest.toTextTransformationRequest(): TextTransformationRequest {
    return TextTransformationRequest(
        texts = texts,
        mode = textTransformationMode,
        languageParameters = languageParameters
    )
}
