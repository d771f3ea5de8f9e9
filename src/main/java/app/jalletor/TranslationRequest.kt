/*
 * Describes a translation of one or more texts, with language parameters and an optional target
 * glossary. It exposes the language fields directly and derives an AutoMode for conversion to a
 * text transformation request.
 */
package app.jalletor

import app.glossary.model.GlossaryMessage
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

data class TranslationRequest(
    val texts: List<String>,
    val languageParameters: LanguageParameters,
    val targetGlossary: GlossaryMessage?,
) {
    /**
     * Single-text form: it wraps the text in a one-element list and bundles the languages and
     * formality into LanguageParameters.
     */
    constructor(
        text: String,
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        formality: Formality?,
        targetGlossary: GlossaryMessage?,
    ) : this(
        listOf(text),
        LanguageParameters(
            inputLanguage = inputLanguage,
            outputLanguage = outputLanguage,
            formality = formality
        ),
        targetGlossary
    )

    /**
     * These getters delegate to languageParameters, so they always match it.
     */
    val formality: Formality? get() = languageParameters.formality

    val inputLanguage: SourceLanguage get() = languageParameters.inputLanguage

    val outputLanguage: TargetLanguage get() = languageParameters.outputLanguage

    /**
     * A new AutoMode is built on every read, carrying the target glossary, which may be null.
     */
    val textTransformationMode: TranslationMode.AutoMode get() = TranslationMode.AutoMode(targetGlossary)
}
