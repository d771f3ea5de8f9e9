// Stand-in for the analytics gRPC server (StatisticsService/Push), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.Response
import com.norlazo.mobiletranslator.dap.proto.android.ResponseCode
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.GzipSource
import okio.buffer
import okio.sink
import okio.source

/**
 * Keeps every pushed statistic. A statistic without an event id or an instance id is answered as an
 * invalid message naming the missing field; any other path gets grpc-status 12 (unimplemented).
 */
class StatisticsStubServer {
    private var server: ServerSocket? = null
    private val connections = Collections.synchronizedList(mutableListOf<Http2Connection>())
    private val received = LinkedBlockingQueue<AndroidStatistic>()

    /** Every statistic pushed so far, in order. */
    val statistics: MutableList<AndroidStatistic> = Collections.synchronizedList(mutableListOf())

    fun start(port: Int = 0): Int {
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "statistics-stub") {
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

    /** Waits up to [seconds] for the next statistic that arrives. */
    fun awaitStatistic(seconds: Long = 10): AndroidStatistic? = received.poll(seconds, TimeUnit.SECONDS)

    private fun connect(socket: Socket) {
        val connection = Http2Connection.Builder(false, TaskRunner.INSTANCE)
            .socket(socket, "statistics-stub", socket.source().buffer(), socket.sink().buffer())
            .listener(object : Http2Connection.Listener() {
                override fun onStream(stream: Http2Stream) {
                    thread(isDaemon = true) { runCatching { serve(stream) } }
                }
            })
            .build()
        connections += connection
        connection.start()
    }

    private fun serve(stream: Http2Stream) {
        val headers = stream.takeHeaders()
        val input = stream.getSource().buffer()
        stream.writeHeaders(listOf(Header(":status", "200"), Header("content-type", "application/grpc")), false, true)
        val output = stream.getSink().buffer()
        if (headers[":path"]?.endsWith(PUSH_PATH_END) != true) {
            stream.enqueueTrailers(headersOf("grpc-status", "12", "grpc-message", "unknown method ${headers[":path"]}"))
            output.close()
            return
        }
        val bytes = readMessage(input, headers["grpc-encoding"] == "gzip")
        val statistic = bytes?.let { AndroidStatistic.ADAPTER.decode(it) }
        val missing = when {
            statistic == null -> "message"
            statistic.event_id == EventID.EVENT_ID_UNSPECIFIED -> "event_id"
            statistic.instance_id.isEmpty() -> "instance_id"
            else -> null
        }
        if (statistic != null) {
            statistics += statistic
            received += statistic
        }
        val response = if (missing == null) Response(code = ResponseCode.RESPONSE_CODE_OK)
        else Response(code = ResponseCode.RESPONSE_CODE_INVALID_MESSAGE, invalid_message_details = "missing $missing")
        val encoded = Response.ADAPTER.encodeByteString(response)
        output.writeByte(0).writeInt(encoded.size).write(encoded).flush()
        stream.enqueueTrailers(headersOf("grpc-status", "0"))
        output.close()
    }

    private fun readMessage(input: BufferedSource, gzip: Boolean): ByteString? {
        if (input.exhausted()) return null
        val compressed = input.readByte().toInt() != 0
        val bytes = input.readByteString(input.readInt().toLong() and 0xffffffffL)
        return if (compressed && gzip) GzipSource(Buffer().write(bytes)).buffer().readByteString() else bytes
    }

    private companion object {
        const val PUSH_PATH_END = ".analytics.android.StatisticsService/Push"
    }
}
