/*
 * Describes the parameters of a translation job as a serializable record whose fields default to
 * translate mode, plain text and nulls. A secondary constructor builds it from the caller's
 * settings, always setting wasSpoken to false and deriving the romanization and termbase fields
 * from them.
 */
package app.splittext

import app.glossary.model.GlossaryMessage
import app.jalletor.toLookupResult
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommonJobParams(
    val mode: String = "translate",
    val textType: String = "plaintext",
    val regionalVariant: String? = null,
    val wasSpoken: Boolean? = null,
    val formality: String? = null,
    val advancedMode: Boolean? = null,
    @SerialName("transcribe_as") val transcribeAs: String? = null,
    val termbase: Termbase? = null,
) {

    @Serializable
    data class Termbase(
        val id: String,
        val dictionaryId: Int,
    )

    constructor(
        formality: String?,
        transcribe: Boolean,
        outputRegion: String?,
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        activeGlossary: GlossaryMessage?
    ) : this(
        regionalVariant = outputRegion,
        wasSpoken = false,
        formality = formality,
        transcribeAs = if (transcribe) "romanize" else null,
        termbase = activeGlossary?.let {
            it.toLookupResult(inputLanguage, outputLanguage)
        },
    )
}
