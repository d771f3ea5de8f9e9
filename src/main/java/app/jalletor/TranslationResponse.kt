/*
 * Holds translated texts together with the detected input language, optional parameters and a mode
 * that defaults to AutoMode with no glossary. The secondary constructors build it from one string
 * or from a TextTransformationResponse.
 */
package app.jalletor

data class TranslationResponse(
    val texts: List<TranslatedText>,
    val detectedInputLang: String,
    val languageParameters: LanguageParameters? = null,
    val mode: TranslationMode = TranslationMode.AutoMode(null),
) {
    /**
     * Wraps a single text, so inputSentences and outputSentences stay empty.
     */
    constructor(
        translated: String,
        transcription: String?,
        detectedInputLang: String,
        languageParameters: LanguageParameters? = null,
        textTransformationMode: TranslationMode = TranslationMode.AutoMode(null),
    ) : this(
        listOf(TranslatedText(translated, transcription)),
        detectedInputLang,
        languageParameters,
        textTransformationMode
    )

    /**
     * Each transformed pair becomes a TranslatedText whose text is built by joining its output
     * sentences.
     */
    constructor(textTransformationResponse: TextTransformationResponse) : this(
        textTransformationResponse.transformedTexts.map { pair ->
            TranslatedText.fromSentences(
                inputSentences = pair.inputSentences,
                outputSentences = pair.outputSentences
            )
        },
        textTransformationResponse.detectedInputLang,
        textTransformationResponse.languageParameters,
        textTransformationResponse.mode
    )

    /**
     * Reads only the first text, and throws if texts is empty.
     */
    val transcription: String? get() = texts.first().transcription

    val translated: String get() = texts.first().translated
}
