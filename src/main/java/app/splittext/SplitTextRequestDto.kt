package app.splittext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SplitTextRequestDto represents a JSON-RPC request to split texts.
 *
 * @property id The ID of the request.
 * @property method The method of the request.
 * @property params The params of the request.
 * @property jsonrpc The JSON-RPC version of the request.
 */
@Serializable
data class SplitTextRequestDto(
    val params: Params,
    val id: Int,
    val jsonrpc: String = "2.0",
    val method: String = "LMT_split_text",
) {
    /**
     * Params represents the params of the request.
     *
     * @property commonJobParams The common job params of the request.
     * @property lang The language of the request.
     * @property texts The texts of the request.
     */
    @Serializable
    data class Params(
        val texts: List<String>,
        val commonJobParams: CommonJobParams,
        val lang: Language,
    )

    /**
     * Language represents the language of the request.
     *
     * @property langUserSelected The language the user selected.
     * @property sourceLangComputed The source language computed.
     */
    @Serializable
    data class Language(
        @SerialName("lang_user_selected")
        val langUserSelected: String = "auto",
        @SerialName("source_lang_computed")
        val sourceLangComputed: String? = null,
    )
}
