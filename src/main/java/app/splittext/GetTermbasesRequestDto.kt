/*
 * Models a JSON-RPC getTermbases request body in which callers supply only the id.
 */
package app.splittext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norlazo.mobiletranslator.deeplapi.dto.GetTermbasesRequestDto")
data class GetTermbasesRequestDto(
    val id: Int,
    val jsonrpc: String = "2.0",
    val method: String = "getTermbases"
)
