/*
 * Models a JSON-RPC request body for kotlinx.serialization. The envelope holds an id, jsonrpc and
 * method defaults, and Params. Params groups Job entries, shared job parameters, a Lang block and
 * a priority, and each Job carries Sentence items with surrounding context strings. SerialName
 * maps properties to snake_case keys. Default-valued properties, including jsonrpc and method, are
 * written only when the Json instance encodes defaults.
 */
package app.splittext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data model for a translation request sent to the service backend.
 */
@Serializable
data class HandleJobsRequestDto(
    val id: Int, // request id
    val jsonrpc: String = "2.0",
    val method: String = "LMT_handle_jobs",
    val params: Params,
) {
    /**
     * The fakeTimestamp value is written under the key timestamp, and the caller must supply it.
     */
    @Serializable
    data class Params(
        val jobs: List<Job>,
        val commonJobParams: CommonJobParams,
        val lang: Lang,
        val priority: Int,
        @SerialName("timestamp")
        val fakeTimestamp: Long,
    )

    /**
     * Both context lists are required and may be empty, while the beam, variant and style fields
     * may be left null.
     */
    @Serializable
    data class Job(
        val kind: String,
        @SerialName("preferred_num_beams")
        val preferredNumBeams: Int? = null,
        @SerialName("raw_en_context_after")
        val rawEnContextAfter: List<String>,
        @SerialName("raw_en_context_before")
        val rawEnContextBefore: List<String>,
        val sentences: List<Sentence>,
        @SerialName("write_variant_requests")
        val writeVariantRequests: List<String>? = null,
        @SerialName("style_variant")
        val styleVariant: String? = null,
    )

    /**
     * Only id, prefix and text are required, and the translation and cursor fields default to
     * null.
     */
    @Serializable
    data class Sentence(
        val id: Int,
        val prefix: String,
        val text: String,
        @SerialName("partial_translation")
        val partialTranslation: String? = null,
        @SerialName("complete_translation")
        val completeTranslation: String? = null,
        @SerialName("cursor_offset")
        val cursorOffset: Int? = null,
    )

    /**
     * With the secondary constructor, input EN and output DE give targetLang DE,
     * sourceLangComputed EN and weights {EN: 20.0}. A null input leaves both source fields and the
     * preference null.
     */
    @Serializable
    data class Lang(
        @SerialName("target_lang")
        val targetLang: String,
        @SerialName("source_lang_user_selected")
        val sourceLangUserSelected: String? = null,
        @SerialName("source_lang_computed")
        val sourceLangComputed: String? = null,
        val preference: Preference? = null,
    ) {
        // A known input language is also given as a weighted preference.
        constructor(
            inputLanguage: String?,
            outputLanguage: String,
        ) : this(
            targetLang = outputLanguage,
            sourceLangUserSelected = null,
            sourceLangComputed = inputLanguage,
            preference = inputLanguage?.let { Preference(weight = mapOf(it to 20f)) },
        )
    }

    /**
     * The weight keys are language codes, such as the single 20-weight entry built by Lang.
     */
    @Serializable
    data class Preference(
        val weight: Map<String, Float>,
        val default: String = "default",
    )
}
