/*
 * Wraps a SocketAdapterFactory so that the real adapter is created lazily, the first time the
 * factory accepts a socket. That one adapter is then kept and reused for later sockets.
 */
package app.tls.platform

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so that concurrent calls create at most one delegate. Once set, the delegate is
     * returned for any socket, even one the factory would reject. Before that, a rejected socket
     * yields null.
     */
    @Synchronized
    private fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.createAdapter(sslSocket)
        }
        return delegate
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    /**
     * Always true, because the real availability check is left to the factory's matchesSocket.
     */
    override val isAvailable: Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(sslSocket: SSLSocket, socketHost: String?, protocols: List<Protocol>) {
        findDelegate(sslSocket)?.configureProtocols(sslSocket, socketHost, protocols)
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
