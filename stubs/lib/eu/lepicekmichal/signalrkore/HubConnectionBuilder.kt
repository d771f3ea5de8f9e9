// A replacement for the SignalR client library, which the registry does not serve: connection options and small types.
package eu.lepicekmichal.signalrkore

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets

typealias HubConnectionState = app.bindings.t_2

/** Every transport is served over WebSockets here. */
typealias TransportEnum = app.bindings.I_2

fun interface Logger {
    fun log(severity: Severity, message: String, cause: Throwable?)

    enum class Severity { INFO, WARNING, ERROR }
}

/** The arguments of a one-argument server call received through [HubConnection.on]. */
data class HubArguments1<T1>(val arg1: T1)

class HubException(message: String) : Exception(message)

object UUID {
    fun randomUUID(): String = java.util.UUID.randomUUID().toString()
}

class HubConnectionBuilder private constructor() {
    var logger: Logger = Logger { _, _, _ -> }
    var transportEnum: TransportEnum = TransportEnum.All
    /** Must have the WebSockets plugin installed. */
    var httpClient: HttpClient? = null
    val headers: MutableMap<String, String> = mutableMapOf()
    var protocol: HubProtocol = JsonHubProtocol()

    companion object {
        fun create(url: String, block: HubConnectionBuilder.() -> Unit = {}): HubConnection {
            val builder = HubConnectionBuilder().apply(block)
            return HubConnection(
                url,
                builder.protocol,
                builder.httpClient ?: HttpClient(OkHttp) { install(WebSockets) },
                builder.headers.toMap(),
                builder.logger,
            )
        }
    }
}
