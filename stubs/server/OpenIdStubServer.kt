// Stand-in for the OpenID Connect sign-in server (the login is not rebuilt), for tests and the start command: HTTPS on
// loopback with a self-signed certificate made at start ([certificate]: its callers choose to trust it).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.security.auth.x500.X500Principal
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames

/**
 * The login page `/auth/login` (a form: a user's email and password; the query is the authorization request), the
 * token endpoint `/oidc/token` (grant_type authorization_code, with the PKCE verifier) and the end-session endpoint
 * `/auth/logout`. The token endpoint also takes grant_type refresh_token: a refresh token issued with a login's tokens
 * gives a new access token for the same account (the tokens of a login live [loginTokenLifetime] s, refreshed ones an
 * hour); an unknown one is refused with invalid_grant. A right password redirects to the request's redirect_uri with a one-time code and the state, a wrong
 * one with `error=access_denied`. The tokens issued for a code are handed to [accounts], which answers for them
 * until the session is ended.
 */
class OpenIdStubServer(private val accounts: AccountStubServer) {
    data class User(val email: String, val password: String, val pro: Boolean = false, val uuid: String = UUID.randomUUID().toString(), val askConsent: Boolean = false, val write: account.ServiceLevel? = null)

    /** The account that the account stand-in keeps for this user's access tokens. */
    private fun User.account() = AccountStubServer.Account(uuid, email, pro, askConsent, write)

    private class Grant(val user: User, val clientId: String, val redirectUri: String, val nonce: String?, val challenge: String?)

    private val users = ConcurrentHashMap<String, User>()
    private val codes = ConcurrentHashMap<String, Grant>()
    private val sessions = ConcurrentHashMap<String, String>() // id token -> access token
    private val refreshTokens = ConcurrentHashMap<String, Grant>()

    /** Seconds that the access token issued for a login's code lives (expires_in of its token response). */
    @Volatile var loginTokenLifetime = LIFETIME

    /** Seconds by which the server's clock is ahead of the device's: its ID tokens are stamped (iat, exp) with its time. */
    @Volatile var clockSkew = 0L

    /** How many access tokens the refresh_token grant has issued. */
    val refreshes = java.util.concurrent.atomic.AtomicInteger()
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private var server: HttpsServer? = null
    private var issuer = ""

    /** The server's certificate, for 127.0.0.1. */
    val certificate: X509Certificate = selfSigned()

    fun addUser(user: User) { users[user.email] = user }

    /** Ends the sessions of the user with [email] at the server (as a sign-out on another device does): their refresh tokens get invalid_grant and their access tokens are refused by [accounts]. */
    fun revoke(email: String) {
        refreshTokens.values.removeIf { it.user.email == email }
        accounts.signOutEverywhere(email)
    }

    fun start(port: Int = 0): Int {
        val keyStore = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("server", keys.private, PASSWORD, arrayOf(certificate)) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }.keyManagers
        val s = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        issuer = "https://127.0.0.1:${s.address.port}"
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        val body = form(exchange.requestBody.readBytes().decodeToString())
        when (exchange.requestURI.path) {
            "/auth/login" -> if (exchange.requestMethod == "POST") logIn(exchange, query, body) else page(exchange)
            "/oidc/token" -> token(exchange, body)
            "/auth/logout" -> {
                query["id_token_hint"]?.let(sessions::remove)?.let(accounts::signOut)
                redirect(exchange, query["post_logout_redirect_uri"] ?: return reply(exchange, 400, "no redirect"), "state" to query["state"])
            }
            else -> reply(exchange, 404, "not found")
        }
    }

    private fun page(exchange: HttpExchange) = reply(exchange, 200,
        "<form method=\"post\"><input name=\"email\"><input name=\"password\" type=\"password\"><button>Log in</button></form>", "text/html")

    private fun logIn(exchange: HttpExchange, request: Map<String, String>, form: Map<String, String>) {
        val redirectUri = request["redirect_uri"]
        val clientId = request["client_id"]
        if (redirectUri == null || clientId == null) return reply(exchange, 400, "not an authorization request")
        val user = users[form["email"]]?.takeIf { it.password == form["password"] }
            ?: return redirect(exchange, redirectUri, "error" to "access_denied", "state" to request["state"])
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(user, clientId, redirectUri, request["nonce"], request["code_challenge"])
        redirect(exchange, redirectUri, "code" to code, "state" to request["state"])
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val grant = form["code"]?.let(codes::remove)
        val verifier = form["code_verifier"].orEmpty()
        if (exchange.requestMethod == "POST" && form["grant_type"] == "refresh_token") return refresh(exchange, form)
        if (exchange.requestMethod != "POST" || form["grant_type"] != "authorization_code") return reply(exchange, 400, error("unsupported_grant_type"), JSON)
        if (grant == null || grant.clientId != form["client_id"] || grant.redirectUri != form["redirect_uri"] ||
            (grant.challenge != null && grant.challenge != base64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())))
        ) return reply(exchange, 400, error("invalid_grant"), JSON)
        val accessToken = UUID.randomUUID().toString()
        val now = System.currentTimeMillis() / 1000 + clockSkew
        val claims = buildJsonObject {
            put("iss", issuer); put("sub", grant.user.uuid); put("aud", grant.clientId); put("iat", now); put("exp", now + LIFETIME)
            grant.nonce?.let { put("nonce", it) }
            put("email", grant.user.email)
        }
        val idToken = base64("{\"alg\":\"none\"}".toByteArray()) + "." + base64(claims.toString().toByteArray()) + "."
        sessions[idToken] = accessToken
        accounts.signIn(accessToken, grant.user.account())
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = grant
        reply(exchange, 200, buildJsonObject {
            put("access_token", accessToken); put("token_type", "Bearer"); put("expires_in", loginTokenLifetime); put("id_token", idToken)
            put("refresh_token", refreshToken)
        }.toString(), JSON)
    }

    private fun refresh(exchange: HttpExchange, form: Map<String, String>) {
        val grant = form["refresh_token"]?.let(refreshTokens::get)
        if (grant == null || grant.clientId != form["client_id"]) return reply(exchange, 400, error("invalid_grant"), JSON)
        val accessToken = UUID.randomUUID().toString()
        accounts.signIn(accessToken, grant.user.account())
        refreshes.incrementAndGet()
        reply(exchange, 200, buildJsonObject {
            put("access_token", accessToken); put("token_type", "Bearer"); put("expires_in", LIFETIME)
        }.toString(), JSON)
    }

    private fun redirect(exchange: HttpExchange, to: String, vararg parameters: Pair<String, String?>) {
        val query = parameters.filter { it.second != null }.joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, "UTF-8") }
        exchange.responseHeaders.add("Location", to + (if ('?' in to) "&" else "?") + query)
        exchange.sendResponseHeaders(302, -1)
    }

    private fun reply(exchange: HttpExchange, status: Int, text: String, type: String = "text/plain") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(code: String) = buildJsonObject { put("error", JsonPrimitive(code)) }.toString()

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    @Suppress("DEPRECATION")
    private fun selfSigned(): X509Certificate {
        val name = X500Principal("CN=127.0.0.1")
        val generator = org.bouncycastle.x509.X509V3CertificateGenerator().apply {
            setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
            setIssuerDN(name)
            setSubjectDN(name)
            setNotBefore(Date(System.currentTimeMillis() - 60_000))
            setNotAfter(Date(System.currentTimeMillis() + 86_400_000))
            setPublicKey(keys.public)
            setSignatureAlgorithm("SHA256WithRSA")
            addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.iPAddress, "127.0.0.1")))
        }
        val certificate = generator.generate(keys.private)
        return CertificateFactory.getInstance("X.509").generateCertificate(certificate.encoded.inputStream()) as X509Certificate
    }

    private companion object {
        val PASSWORD = "stand-in".toCharArray()
        const val JSON = "application/json"
        const val LIFETIME = 3600L
    }
}
