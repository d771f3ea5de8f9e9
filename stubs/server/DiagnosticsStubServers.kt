// Stand-ins for crash reporting (a Sentry ingest endpoint) and the trace collector (OTLP over HTTP), for tests and the
// start command: plain HTTP on loopback that keeps what arrives.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** Keeps the body of each POST (gunzipped when sent with `Content-Encoding: gzip`) and answers [answer]. */
abstract class RecordingStubServer(private val answer: String) {
    private var server: HttpServer? = null

    /** The paths and bodies received so far, in order. */
    val received: MutableList<Pair<String, ByteArray>> = Collections.synchronizedList(mutableListOf())

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val raw = exchange.requestBody.readBytes()
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", ignoreCase = true)
        received += exchange.requestURI.path to (if (gzip) GZIPInputStream(raw.inputStream()).readBytes() else raw)
        val bytes = answer.encodeToByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/**
 * Sentry's ingest endpoint for the DSN `http://key@127.0.0.1:<port>/1`: keeps the envelopes posted to
 * `/api/1/envelope/` (a header line, then an item header and its payload per item).
 */
class CrashReportStubServer : RecordingStubServer("{}") {
    /** The envelopes received, as text. */
    fun envelopes() = received.filter { it.first.endsWith("/envelope/") }.map { it.second.decodeToString() }

    /** The payloads of the envelopes' "event" items (an item header line, then its payload line). */
    fun events(): List<JsonObject> = envelopes().flatMap { envelope ->
        envelope.lines().zipWithNext().filter { (header, _) -> "\"type\":\"event\"" in header }
            .map { (_, payload) -> Json.parseToJsonElement(payload).jsonObject }
    }
}

/** The OpenTelemetry collector's OTLP/HTTP trace endpoint (`/v1/traces`): keeps the protobuf export requests. */
class TraceCollectorStubServer : RecordingStubServer("") {
    fun exports() = received.filter { it.first.endsWith("/v1/traces") }.map { it.second }
}
