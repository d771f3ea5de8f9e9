// The texts to transform, in which languages and how.
package app.jalletor

import app.translate.model.SourceLanguage

data class TextTransformationRequest(
    val texts: List<String>,
    val languageParameters: LanguageParameters,
    val mode: TranslationMode,
)

/**
 * Only a request with an auto-detected input language may be answered with the unsupported
 * input language error.
 */
fun TextTransformationRequest.allowsFallback() = languageParameters.inputLanguage == SourceLanguage.AUTODETECT
