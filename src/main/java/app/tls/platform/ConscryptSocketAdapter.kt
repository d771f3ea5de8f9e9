/*
 * Adapts OkHttp's SocketAdapter to Conscrypt sockets. It reads the negotiated ALPN protocol and
 * sets the offered protocols, and it ignores any socket that Conscrypt does not recognise. The
 * factory matches only when the Conscrypt platform is supported and the socket is a Conscrypt
 * socket. This check is stricter than the adapter's own matchesSocket, which tests only the
 * socket.
 */
package app.tls.platform

import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import app.tls.platform.DelegatingSocketAdapter.SocketAdapterFactory
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/** A simple wrapper around [Conscrypt]. */
class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override val isAvailable: Boolean
        get() = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, socketHost: String?, protocols: List<Protocol>) {
        // Session tickets are turned on together with the ALPN list, and only for Conscrypt
        // sockets.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val factory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
