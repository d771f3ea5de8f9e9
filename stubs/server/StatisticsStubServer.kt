// Stand-in for the analytics gRPC server (StatisticsService/Push), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.Response
import com.norlazo.mobiletranslator.dap.proto.android.ResponseCode
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.buffer

/**
 * Keeps every pushed statistic. A statistic without an event id or an instance id is answered as an
 * invalid message naming the missing field; any other path gets grpc-status 12 (unimplemented).
 */
class StatisticsStubServer : GrpcStubServer("statistics-stub") {
    private val received = LinkedBlockingQueue<AndroidStatistic>()

    /** Every statistic pushed so far, in order. */
    val statistics: MutableList<AndroidStatistic> = Collections.synchronizedList(mutableListOf())

    /** Waits up to [seconds] for the next statistic that arrives. */
    fun awaitStatistic(seconds: Long = 10): AndroidStatistic? = received.poll(seconds, TimeUnit.SECONDS)

    override fun serve(stream: Http2Stream) {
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

    private companion object {
        const val PUSH_PATH_END = ".analytics.android.StatisticsService/Push"
    }
}
