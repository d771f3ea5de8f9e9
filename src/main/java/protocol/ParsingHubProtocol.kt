// The JSON hub protocol with the app's Json; a message that fails to parse goes to onParseError and is dropped.
package protocol

import eu.lepicekmichal.signalrkore.HubMessage
import eu.lepicekmichal.signalrkore.JsonHubProtocol
import kotlinx.serialization.json.Json

class ParsingHubProtocol(json: Json, private val onParseError: (Throwable) -> Unit) : JsonHubProtocol(json) {
    override fun parseMessages(data: ByteArray): List<HubMessage> = try {
        super.parseMessages(data)
    } catch (e: Exception) {
        onParseError(e)
        emptyList()
    }
}
