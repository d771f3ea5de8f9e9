// A replacement for the SignalR client library, which the registry does not serve: hub messages and the JSON hub protocol.
package eu.lepicekmichal.signalrkore

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

typealias HubProtocol = app.bindings.y_2

sealed class HubMessage(val type: Int) {
    class Invocation(
        val invocationId: String?,
        val target: String,
        val arguments: List<JsonElement>,
        val streamIds: List<String>? = null,
    ) : HubMessage(1)

    class StreamItem(val invocationId: String, val item: JsonElement) : HubMessage(2)

    /** [result] is null when the completion carries no result, JsonNull when the result is null. */
    class Completion(val invocationId: String, val result: JsonElement? = null, val error: String? = null) : HubMessage(3)

    class StreamInvocation(
        val invocationId: String,
        val target: String,
        val arguments: List<JsonElement>,
        val streamIds: List<String>? = null,
    ) : HubMessage(4)

    class CancelInvocation(val invocationId: String) : HubMessage(5)

    object Ping : HubMessage(6)

    class Close(val error: String? = null, val allowReconnect: Boolean? = null) : HubMessage(7)
}

/** Text messages, each a JSON object followed by the record separator 0x1E. */
open class JsonHubProtocol(val json: Json = Json) : HubProtocol {
    override fun getName(): String = "json"

    override fun getVersion(): Int = 1

    override fun writeMessage(message: HubMessage): ByteArray {
        val obj = buildJsonObject {
            put("type", message.type)
            when (message) {
                is HubMessage.Invocation -> {
                    message.invocationId?.let { put("invocationId", it) }
                    put("target", message.target)
                    put("arguments", JsonArray(message.arguments))
                    message.streamIds?.let { ids -> put("streamIds", JsonArray(ids.map { JsonPrimitive(it) })) }
                }
                is HubMessage.StreamItem -> {
                    put("invocationId", message.invocationId)
                    put("item", message.item)
                }
                is HubMessage.Completion -> {
                    put("invocationId", message.invocationId)
                    message.result?.let { put("result", it) }
                    message.error?.let { put("error", it) }
                }
                is HubMessage.StreamInvocation -> {
                    put("invocationId", message.invocationId)
                    put("target", message.target)
                    put("arguments", JsonArray(message.arguments))
                    message.streamIds?.let { ids -> put("streamIds", JsonArray(ids.map { JsonPrimitive(it) })) }
                }
                is HubMessage.CancelInvocation -> put("invocationId", message.invocationId)
                is HubMessage.Ping -> Unit
                is HubMessage.Close -> {
                    message.error?.let { put("error", it) }
                    message.allowReconnect?.let { put("allowReconnect", it) }
                }
            }
        }
        return (json.encodeToString(JsonElement.serializer(), obj) + RECORD_SEPARATOR).encodeToByteArray()
    }

    /** Messages of types this client does not know are skipped. */
    override fun parseMessages(data: ByteArray): List<HubMessage> =
        data.decodeToString().split(RECORD_SEPARATOR).filter { it.isNotBlank() }.mapNotNull { parseMessage(it) }

    private fun parseMessage(text: String): HubMessage? {
        val obj = json.parseToJsonElement(text).jsonObject
        fun string(key: String): String? = (obj[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
        fun arguments(): List<JsonElement> = obj["arguments"]?.jsonArray ?: emptyList()
        fun streamIds(): List<String>? = obj["streamIds"]?.jsonArray?.map { it.jsonPrimitive.content }
        return when (obj.getValue("type").jsonPrimitive.int) {
            1 -> HubMessage.Invocation(string("invocationId"), string("target")!!, arguments(), streamIds())
            2 -> HubMessage.StreamItem(string("invocationId")!!, obj["item"] ?: JsonNull)
            3 -> HubMessage.Completion(string("invocationId")!!, obj["result"], string("error"))
            4 -> HubMessage.StreamInvocation(string("invocationId")!!, string("target")!!, arguments(), streamIds())
            5 -> HubMessage.CancelInvocation(string("invocationId")!!)
            6 -> HubMessage.Ping
            7 -> HubMessage.Close(string("error"), (obj["allowReconnect"] as? JsonPrimitive)?.booleanOrNull)
            else -> null
        }
    }

    companion object {
        const val RECORD_SEPARATOR = '\u001e'
    }
}
