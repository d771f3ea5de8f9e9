// Stand-in for the translation service, for tests and the start command: the JSON-RPC server on loopback.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Answers LMT_handle_jobs and LMT_split_text on any path. A path with a "pro" part needs
 * "Authorization: Bearer <token>" (the given [validToken] when set). With a [shield] whose challenge is on, a request
 * needs that shield's dl_shield cookie. A job's termbase (glossary) is looked up in [glossaries] by termbase and
 * dictionary id: its entries ("source\ttarget") take the place of the words.
 */
class TranslationStubServer(
    charLimit: Int = 5000,
    private val validToken: String? = null,
    words: WordList = WordList.load(),
    private val shield: ShieldStubServer? = null,
    glossaries: (termbaseId: String, dictionaryId: Int) -> List<String>? = { _, _ -> null },
) {
    private val handleJobs = HandleJobs(words, charLimit, glossaries)
    private val splitText = SplitText(words, charLimit)
    private var server: HttpServer? = null

    /**
     * When set, the server refuses every request with this HTTP status and its JSON-RPC error, as the service does
     * when it is down (5xx) or has blocked the user for too many requests (429); null serves again.
     */
    @Volatile var refuseWith: Int? = null

    /** When set, every answer's x-badness also counts this rule (one of the service's that this stand-in doesn't check). */
    @Volatile var badnessAlso: String? = null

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
        val body = exchange.requestBody.readBytes().decodeToString()
        val request = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull()
        val (status, reply) = try {
            refuseWith?.let { throw StubError(it, if (it == 429) "too many requests" else "service unavailable") }
            if (!authorised(exchange)) throw StubError(401, "authorization required")
            if (shield?.cleared(exchange.requestHeaders.getFirst("Cookie")) == false) throw StubError(403, "integrity required")
            if (request == null || exchange.requestMethod != "POST") throw StubError(400, "invalid body")
            200 to answer(request, exchange.requestHeaders.getFirst("X-Product"))
        } catch (e: StubError) {
            e.status to error(request, e.status, e.message)
        } catch (e: IllegalArgumentException) {
            400 to error(request, 400, e.message)
        }
        val badness = badness(body, request) + listOfNotNull(badnessAlso)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("x-badness", badness.size.toString())
        if (badness.isNotEmpty()) exchange.responseHeaders.add("x-badness-source", badness.joinToString(","))
        val bytes = reply.toString().encodeToByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun authorised(exchange: HttpExchange): Boolean {
        if ("pro" !in exchange.requestURI.path.split('/', '-', '_', '.')) return true
        // Conversations run at the Pro level for every user, signed in or not (the app's default feature set).
        if (exchange.requestHeaders.getFirst("X-Product") == "voice_for_conversations") return true
        val token = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.drop(7)?.trim()
        return !token.isNullOrEmpty() && (validToken == null || token == validToken)
    }

    private fun answer(request: JsonObject, product: String?): JsonObject {
        val params = request["params"] as? JsonObject ?: throw StubError(400, "params missing")
        // The app leaves "method" out when it equals the default, so the params tell the two apart.
        val result = when (request.str("method") ?: if ("texts" in params) "LMT_split_text" else "LMT_handle_jobs") {
            "LMT_handle_jobs" -> handleJobs.answer(params, product == "write")
            "LMT_split_text" -> splitText.answer(params)
            else -> throw StubError(400, "unknown method")
        }
        return buildJsonObject {
            put("id", request["id"] ?: JsonPrimitive(0))
            put("jsonrpc", "2.0")
            put("result", result)
        }
    }

    private fun error(request: JsonObject?, status: Int, message: String?) = buildJsonObject {
        request?.get("id")?.let { put("id", it) }
        put("jsonrpc", "2.0")
        putJsonObject("error") { put("code", -32000 - status); put("message", message) }
    }

    /** Names the body quirks the app's request interceptor should have applied but did not. */
    private fun badness(body: String, request: JsonObject?): List<String> {
        val id = (request?.get("id") as? JsonPrimitive)?.intOrNull ?: return emptyList()
        val found = mutableListOf<String>()
        val spacing = if ((id + 3) % 13 == 0 || (id + 5) % 29 == 0) "\"method\" : " else "\"method\": "
        if ("\"method\"" in body && spacing !in body) found += "method"
        val params = request["params"] as? JsonObject
        val stamp = (params?.get("timestamp") as? JsonPrimitive)?.longOrNull
        val texts = (params?.get("jobs") as? JsonArray).orEmpty()
            .flatMap { ((it as? JsonObject)?.get("sentences") as? JsonArray).orEmpty() }
            .joinToString("") { (it as? JsonObject)?.str("text").orEmpty() }
        if (stamp != null && stamp % (texts.count { it == 'i' } + 1) != 0L) found += "timestamp"
        return found
    }
}

fun main(args: Array<String>) {
    val port = TranslationStubServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("translation stand-in listening on http://127.0.0.1:$port/")
}
