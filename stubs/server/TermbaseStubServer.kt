// Stand-in for the termbase (glossary) JSON-RPC service, for tests and the start command, on loopback.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.addJsonObject

/**
 * Answers getTermbases and getTermDictionaries (named by the "method" query parameter or the body)
 * from the termbases kept per account token, or per account email for the tokens that [accounts] knows
 * (the sign-in's tokens are new at each login). Calls without "Authorization: Bearer <token>" get 401.
 */
class TermbaseStubServer(private val accounts: AccountStubServer? = null) {
    /** One dictionary of a termbase: entries are "source\ttarget" lines. */
    class Dictionary(val id: Int, val languagePair: String, val entries: List<String>)

    class Termbase(val id: String, val name: String, val dictionaries: List<Dictionary>)

    private val termbasesByToken = ConcurrentHashMap<String, MutableList<Termbase>>()
    private var server: HttpServer? = null

    /** Adds [termbase] for [owner]: an access token, or the email of an account of [accounts]. */
    fun addTermbase(owner: String, termbase: Termbase) {
        termbasesByToken.getOrPut(owner) { mutableListOf() } += termbase
    }

    /** The entries of the dictionary [dictionaryId] of the termbase [termbaseId], of whichever owner. */
    fun entries(termbaseId: String, dictionaryId: Int): List<String>? = termbasesByToken.values.flatten()
        .find { it.id == termbaseId }?.dictionaries?.find { it.id == dictionaryId }?.entries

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
        val request = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
        val (status, reply) = try {
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            if (token.isNullOrEmpty()) throw StubError(401, "authorization required")
            if (request == null || exchange.requestMethod != "POST") throw StubError(400, "invalid body")
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            200 to answer(query["method"] ?: request.str("method"), request,
                (termbasesByToken[token] ?: accounts?.account(token)?.email?.let(termbasesByToken::get)).orEmpty())
        } catch (e: StubError) {
            e.status to buildJsonObject {
                request?.get("id")?.let { put("id", it) }
                put("jsonrpc", "2.0")
                putJsonObject("error") { put("code", -32000 - e.status); put("message", e.message) }
            }
        }
        val bytes = reply.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(method: String?, request: JsonObject, termbases: List<Termbase>): JsonObject = buildJsonObject {
        put("id", request["id"] ?: JsonPrimitive(0))
        put("jsonrpc", "2.0")
        when (method) {
            "getTermbases" -> putJsonArray("result") {
                termbases.forEach { termbase ->
                    addJsonObject {
                        put("id", termbase.id)
                        put("isAutoTermbase", false)
                        put("name", termbase.name)
                        put("rights", "a")
                        put("shared", false)
                        putJsonArray("termDictionaries") {
                            termbase.dictionaries.forEach { addJsonObject { put("id", it.id); put("languagePair", it.languagePair) } }
                        }
                    }
                }
            }
            "getTermDictionaries" -> {
                val termbaseId = (request["params"] as? JsonObject)?.str("termbaseId") ?: throw StubError(400, "termbaseId missing")
                val termbase = termbases.find { it.id == termbaseId } ?: throw StubError(404, "unknown termbase")
                putJsonArray("result") {
                    termbase.dictionaries.forEach {
                        addJsonObject { put("id", it.id); put("languagePair", it.languagePair); put("entries", it.entries.joinToString("\n")) }
                    }
                }
            }
            else -> throw StubError(400, "unknown method")
        }
    }
}
