/*
 * Holds a decoded JSON-RPC reply: the request id, the protocol version string and a list of
 * termbase dictionary results.
 */
package app.splittext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norlazo.mobiletranslator.deeplapi.dto.GetTermbaseDictionariesResponseDto")
data class GetTermbaseDictionariesResponseDto(
    val id: Int,
    val jsonrpc: String,
    val result: List<Result>
) {
    /**
     * Each element describes one dictionary, and its entries arrive as a single string rather than
     * a parsed list.
     */
    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.GetTermbaseDictionariesResponseDto.Result")
    data class Result(
        val entries: String,
        val id: Int,
        val languagePair: String
    )
}
