/*
 * Builds a JSON-RPC 2.0 request that asks for the dictionaries of one termbase.
 */
package app.splittext

import kotlinx.serialization.Serializable

@Serializable
data class GetTermbaseDictionariesRequest(
    val id: Int,
    val jsonrpc: String = "2.0",
    val method: String = "getTermDictionaries",
    val params: Params
) {
    @Serializable
    data class Params(val termbaseId: String)
}
