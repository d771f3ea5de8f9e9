/*
 * Holds one alternative text with its glossary replacements and optional transcription.
 */
package app.annotation

data class Alternative(
    val text: String,
    val glossaryReplacements: List<ItaTranslatorState.GlossaryState.Replacement>,
    val transcription: String?,
)
