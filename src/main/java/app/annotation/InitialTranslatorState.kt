/*
 * Starting languages, texts, glossary settings and annotation ranges from which a translator
 * session state is built.
 */
package app.annotation

data class InitialTranslatorState(
    val inputLanguage: Language2,
    val outputLanguage: Language,
    val inputText: String = "",
    val outputText: String? = null,
    val glossaryId: String? = null,
    val formality: Formality? = null,
    val glossaryReplacements: List<ItaTranslatorState.GlossaryState.Replacement>? = null,
    val sourceTextUnits: List<IntRange>? = null,
    val targetTextUnits: List<IntRange>? = null,
) {
    /**
     * True only for non-blank input with a null output, so an empty but non-null output counts as
     * translated.
     */
    fun isUntranslated(): Boolean =
        inputText.isNotBlank() && outputText == null
}
