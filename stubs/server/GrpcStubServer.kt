// What the gRPC stand-ins share: HTTP/2 without TLS (prior knowledge) on loopback, a thread per call, and gRPC's
// length-prefixed messages.
package stubs.server

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.GzipSource
import okio.buffer
import okio.sink
import okio.source

abstract class GrpcStubServer(private val name: String) {
    private var server: ServerSocket? = null
    private val connections = Collections.synchronizedList(mutableListOf<Http2Connection>())

    fun start(port: Int = 0): Int {
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = name) {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                connect(client)
            }
        }
        return socket.localPort
    }

    fun stop() {
        server?.close()
        connections.forEach { runCatching { it.close() } }
    }

    /** Answers one call. */
    protected abstract fun serve(stream: Http2Stream)

    private fun connect(socket: Socket) {
        val connection = Http2Connection.Builder(false, TaskRunner.INSTANCE)
            .socket(socket, name, socket.source().buffer(), socket.sink().buffer())
            .listener(object : Http2Connection.Listener() {
                override fun onStream(stream: Http2Stream) {
                    thread(isDaemon = true) { runCatching { serve(stream) } }
                }
            })
            .build()
        connections += connection
        connection.start()
    }

    protected fun readMessage(input: BufferedSource, gzip: Boolean): ByteString? {
        if (input.exhausted()) return null
        val compressed = input.readByte().toInt() != 0
        val bytes = input.readByteString(input.readInt().toLong() and 0xffffffffL)
        // A message flagged as compressed is returned still compressed when grpc-encoding is not
        // gzip; a gRPC server would instead end such a call with an error status.
        return if (compressed && gzip) GzipSource(Buffer().write(bytes)).buffer().readByteString() else bytes
    }
}
