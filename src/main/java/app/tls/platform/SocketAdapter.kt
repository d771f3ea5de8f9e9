// A TLS socket adapter that reads and sets the negotiated application protocol.
package app.tls.platform

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

interface SocketAdapter {
    val isAvailable: Boolean

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureProtocols(sslSocket: SSLSocket, socketHost: String?, protocols: List<Protocol>)
}
