/*
 * Lists the edit requests as a sealed interface of value types, so a when over an EditAction can
 * be exhaustive. Actions that change a language carry the recent output languages and the
 * per-language preferred formalities along with the new value. Text updates record who made the
 * change.
 */
package app.annotation

sealed interface EditAction {

    data class UpdateSourceText(
        val sourceText: String,
        val contentSource: ChangedBy
    ) : EditAction

    data class AppendSourceText(val textToAppend: String) : EditAction

    data class UpdateTargetText(
        val targetText: String,
        val contentSource: ChangedBy
    ) : EditAction

    /**
     * ClearText carries no data, so a single shared object stands for it.
     */
    data object ClearText : EditAction

    data class SwapLanguages(
        val recentOutputLanguages: List<Language>,
        val preferredFormalities: Map<Language, Formality>
    ) : EditAction

    data class ApplyServerEvents(
        val serverEvents: Result
    ) : EditAction

    data class UpdateInputLanguage(
        val inputLanguage: Language2,
        val recentOutputLanguages: List<Language>,
        val preferredFormalities: Map<Language, Formality>
    ) : EditAction

    data class SetSelectedAlternativeType(val alternativeType: AlternativeType2) : EditAction

    data class UpdateOutputLanguage(
        val outputLanguage: Language,
        val preferredFormalities: Map<Language, Formality>
    ) : EditAction

    data class UpdateFormality(val formality: Formality?) : EditAction

    data class SetAlternativesActive(val shouldBeActive: Boolean) : EditAction

    data class SetGlossary(val glossaryId: String?) : EditAction

    data class ApplyAlternative(val alternative: String) : EditAction

    data class RequestAlternativesAtPosition(val position: Int) : EditAction
}
