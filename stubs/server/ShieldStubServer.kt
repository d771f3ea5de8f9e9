// Stand-in for the shield server, for tests and the start command: on loopback, it sets the dl_shield cookie for an
// integrity token that it issued itself (issueIntegrityToken, the integrity token provider's part) and for no other.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

class ShieldStubServer {
    private val issued = ConcurrentHashMap.newKeySet<String>()
    private val shields = ConcurrentHashMap.newKeySet<String>()
    private var server: HttpServer? = null

    /** When set, the translation stand-in answers 403 to a request without a dl_shield cookie that this server set. */
    @Volatile var challenge = false

    /** A new integrity token, good for one exchange. */
    fun issueIntegrityToken(): String = "integrity-${UUID.randomUUID()}".also { issued += it }

    /** Whether a request with this Cookie header passes the challenge. */
    fun cleared(cookieHeader: String?): Boolean = !challenge ||
        cookieHeader.orEmpty().split(';').map { it.trim() }.any { it.startsWith("dl_shield=") && it.removePrefix("dl_shield=") in shields }

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/api/v1/token/create/google_integrity") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val body = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
        val token = body?.str("integrityToken")
        if (exchange.requestMethod != "POST" || token == null || !issued.remove(token)) {
            exchange.sendResponseHeaders(403, -1)
            return
        }
        val shield = UUID.randomUUID().toString().also { shields += it }
        exchange.responseHeaders.add("Set-Cookie", "dl_shield=$shield; Path=/; Max-Age=604800; HttpOnly")
        exchange.sendResponseHeaders(204, -1)
    }
}
