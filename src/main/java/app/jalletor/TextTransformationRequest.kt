// The texts to transform, in which languages and how.
package app.jalletor

data class TextTransformationRequest(
    val texts: List<String>,
    val languageParameters: LanguageParameters,
    val mode: TranslationMode,
)
