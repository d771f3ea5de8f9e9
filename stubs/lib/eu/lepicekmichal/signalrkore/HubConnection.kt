// A replacement for the SignalR client library, which the registry does not serve: a hub connection over WebSockets.
package eu.lepicekmichal.signalrkore

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import io.ktor.http.isSecure
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readBytes
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

class HubConnection internal constructor(
    private val url: String,
    private val protocol: HubProtocol,
    private val httpClient: HttpClient,
    private val requestHeaders: Map<String, String>,
    private val logger: Logger,
) {
    private val state = MutableStateFlow(HubConnectionState.DISCONNECTED)
    val connectionState: StateFlow<HubConnectionState> = state.asStateFlow()

    /** Arguments are (de)serialized with the protocol's Json where it has one. */
    @PublishedApi
    internal val json: Json = (protocol as? JsonHubProtocol)?.json ?: Json

    private val session = AtomicReference<DefaultClientWebSocketSession?>(null)
    @Volatile
    private var scope: CoroutineScope? = null
    private val ids = AtomicInteger()
    private val pending = ConcurrentHashMap<String, Channel<HubMessage>>()
    private val handlers = ConcurrentHashMap<String, MutableSharedFlow<List<JsonElement>>>()

    /** Failures are logged and leave the state DISCONNECTED. */
    suspend fun start() {
        if (!state.compareAndSet(HubConnectionState.DISCONNECTED, HubConnectionState.CONNECTING)) return
        try {
            val ws = httpClient.webSocketSession(negotiate()) { requestHeaders.forEach { (name, value) -> header(name, value) } }
            val rest = try {
                withTimeout(15.seconds) { handshake(ws) }
            } catch (e: Exception) {
                ws.close()
                throw e
            }
            val failures = CoroutineExceptionHandler { _, e -> logger.log(Logger.Severity.WARNING, "Connection task failed", e) }
            val connectionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + failures)
            scope = connectionScope
            session.set(ws)
            state.value = HubConnectionState.CONNECTED
            connectionScope.launch { receive(ws, rest) }
            connectionScope.launch {
                while (isActive) {
                    delay(15.seconds)
                    sendMessage(HubMessage.Ping)
                }
            }
        } catch (e: Exception) {
            logger.log(Logger.Severity.ERROR, "Failed to start the connection", e)
            state.value = HubConnectionState.DISCONNECTED
        }
    }

    suspend fun stop() {
        session.get()?.close()
        closed(null)
    }

    fun <T1 : Any> on(target: String, param1: KClass<T1>): Flow<HubArguments1<T1>> {
        val serializer = json.serializersModule.serializer(param1.java)
        return handlers.getOrPut(target) { MutableSharedFlow(extraBufferCapacity = 64) }.map {
            @Suppress("UNCHECKED_CAST")
            HubArguments1(json.decodeFromJsonElement(serializer, it[0]) as T1)
        }
    }

    /** Flow arguments are uploaded as client-to-server streams while the connection lasts. */
    suspend fun send(method: String, vararg args: Any?) {
        sendInvocation(args) { arguments, streamIds -> HubMessage.Invocation(null, method, arguments, streamIds) }
    }

    suspend inline fun <reified T> invoke(method: String, vararg args: Any?): T =
        json.decodeFromJsonElement(serializer<T>(), invokeRaw(method, args))

    inline fun <reified T> stream(method: String, vararg args: Any?): Flow<T> {
        val serializer = serializer<T>()
        return streamRaw(method, args).map { json.decodeFromJsonElement(serializer, it) }
    }

    @PublishedApi
    internal suspend fun invokeRaw(method: String, args: Array<out Any?>): JsonElement {
        val id = ids.incrementAndGet().toString()
        val replies = Channel<HubMessage>(Channel.UNLIMITED)
        pending[id] = replies
        try {
            sendInvocation(args) { arguments, streamIds -> HubMessage.Invocation(id, method, arguments, streamIds) }
            val completion = replies.receive() as HubMessage.Completion
            completion.error?.let { throw HubException(it) }
            return completion.result ?: JsonNull
        } finally {
            pending.remove(id)
        }
    }

    @PublishedApi
    internal fun streamRaw(method: String, args: Array<out Any?>): Flow<JsonElement> = flow {
        val id = ids.incrementAndGet().toString()
        val replies = Channel<HubMessage>(Channel.UNLIMITED)
        pending[id] = replies
        var completed = false
        try {
            sendInvocation(args) { arguments, streamIds -> HubMessage.StreamInvocation(id, method, arguments, streamIds) }
            for (message in replies) {
                if (message is HubMessage.StreamItem) {
                    emit(message.item)
                } else if (message is HubMessage.Completion) {
                    completed = true
                    message.error?.let { throw HubException(it) }
                    break
                }
            }
        } finally {
            pending.remove(id)
            if (!completed && session.get() != null) {
                withContext(NonCancellable) { runCatching { sendMessage(HubMessage.CancelInvocation(id)) } }
            }
        }
    }

    /** Flow arguments become upload streams, which start once the invocation has been sent. */
    private suspend fun sendInvocation(
        args: Array<out Any?>,
        message: (arguments: List<JsonElement>, streamIds: List<String>?) -> HubMessage,
    ) {
        val streams = args.filterIsInstance<Flow<*>>().associateBy { ids.incrementAndGet().toString() }
        sendMessage(message(args.filter { it !is Flow<*> }.map { encode(it) }, streams.keys.toList().ifEmpty { null }))
        streams.forEach { (id, items) -> upload(id, items) }
    }

    private fun upload(id: String, items: Flow<*>) {
        val connectionScope = scope ?: throw IllegalStateException("The connection is not active")
        connectionScope.launch {
            val error = try {
                items.collect { sendMessage(HubMessage.StreamItem(id, encode(it))) }
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            sendMessage(HubMessage.Completion(id, error = error))
        }
    }

    private fun encode(value: Any?): JsonElement =
        if (value == null) JsonNull else json.encodeToJsonElement(json.serializersModule.serializer(value.javaClass), value)

    private suspend fun sendMessage(message: HubMessage) {
        val ws = session.get() ?: throw IllegalStateException("The connection is not active")
        ws.send(Frame.Text(protocol.writeMessage(message).decodeToString()))
    }

    /** Returns the WebSocket address, after negotiating when the server asks for it. */
    private suspend fun negotiate(): String {
        var address = url
        var token: String? = null
        repeat(MAX_REDIRECTS) {
            val negotiateUrl = URLBuilder(address).appendPathSegments("negotiate")
                .apply { parameters.append("negotiateVersion", "1") }.buildString()
            val response = httpClient.post(negotiateUrl) {
                requestHeaders.forEach { (name, value) -> header(name, value) }
                token?.let { header("Authorization", "Bearer $it") }
            }
            val body = json.parseToJsonElement(response.bodyAsText()).jsonObject
            body["error"]?.let { throw HubException(it.jsonPrimitive.content) }
            val redirect = body["url"]?.jsonPrimitive?.content
            if (redirect == null) {
                val id = (body["connectionToken"] ?: body["connectionId"])?.jsonPrimitive?.content
                return URLBuilder(address).apply {
                    protocol = if (protocol.isSecure()) URLProtocol.WSS else URLProtocol.WS
                    id?.let { parameters.append("id", it) }
                    token?.let { parameters.append("access_token", it) }
                }.buildString()
            }
            address = redirect
            token = body["accessToken"]?.jsonPrimitive?.content
        }
        throw HubException("Too many negotiate redirects")
    }

    /** Sends the handshake request; returns what followed the handshake response in its frame. */
    private suspend fun handshake(ws: DefaultClientWebSocketSession): ByteArray {
        val request = "{\"protocol\":\"${protocol.name}\",\"version\":${protocol.version}}${JsonHubProtocol.RECORD_SEPARATOR}"
        ws.send(Frame.Text(request))
        var received = ByteArray(0)
        while (true) {
            received += ws.incoming.receive().readBytes()
            val end = received.indexOf(JsonHubProtocol.RECORD_SEPARATOR.code.toByte())
            if (end < 0) continue
            val response = json.parseToJsonElement(received.copyOfRange(0, end).decodeToString()).jsonObject
            response["error"]?.let { throw HubException("Handshake failed: ${it.jsonPrimitive.content}") }
            return received.copyOfRange(end + 1, received.size)
        }
    }

    private suspend fun receive(ws: DefaultClientWebSocketSession, first: ByteArray) {
        var error: Throwable? = null
        try {
            if (first.isNotEmpty()) dispatch(first)
            for (frame in ws.incoming) dispatch(frame.readBytes())
        } catch (e: Exception) {
            error = e
        }
        closed(error)
    }

    private suspend fun dispatch(data: ByteArray) {
        for (message in protocol.parseMessages(data)) {
            when (message) {
                is HubMessage.Invocation -> handlers[message.target]?.emit(message.arguments)
                is HubMessage.StreamItem -> pending[message.invocationId]?.send(message)
                is HubMessage.Completion -> pending[message.invocationId]?.send(message)
                is HubMessage.Close -> {
                    message.error?.let { logger.log(Logger.Severity.ERROR, "Server closed the connection: $it", null) }
                    session.get()?.close()
                    closed(null)
                }
                else -> Unit
            }
        }
    }

    /** Ends the connection once: pending calls fail and the state becomes DISCONNECTED. */
    private fun closed(error: Throwable?) {
        if (session.getAndSet(null) == null) return
        error?.let { logger.log(Logger.Severity.WARNING, "Connection lost", it) }
        val cause = HubException("Connection closed" + (error?.let { ": ${it.message}" } ?: ""))
        state.value = HubConnectionState.DISCONNECTED
        pending.values.forEach { it.close(cause) }
        pending.clear()
        scope?.cancel()
        scope = null
    }

    private companion object {
        const val MAX_REDIRECTS = 100
    }
}
