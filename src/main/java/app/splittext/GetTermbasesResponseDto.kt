/*
 * Kotlinx-serialization models of a JSON-RPC response whose result is a list of termbases, each
 * carrying term dictionaries tagged with a language pair string.
 */
package app.splittext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name sets the descriptor's name, not a JSON key; property annotations map
 * the keys.
 */
@Serializable
@SerialName("com.norlazo.mobiletranslator.deeplapi.dto.GetTermbasesResponseDto")
data class GetTermbasesResponseDto(
    @SerialName("id") val id: Int,
    @SerialName("jsonrpc") val jsonrpc: String,
    @SerialName("result") val result: List<Termbase>,
) {

    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.GetTermbasesResponseDto.TermDictionary")
    data class TermDictionary(
        @SerialName("id") val id: Int,
        @SerialName("languagePair") val languagePair: String,
    )

    /**
     * Properties without an annotation use their Kotlin names as JSON keys, so renaming them
     * changes the expected input.
     */
    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.GetTermbasesResponseDto.Termbase")
    data class Termbase(
        @SerialName("id") val id: String,
        @SerialName("isAutoTermbase") val isAutoTermbase: Boolean,
        @SerialName("name") val name: String,
        val rights: String,
        val shared: Boolean,
        val termDictionaries: List<TermDictionary>,
    )
}
