// Stand-in for the account gRPC server's user features (AccountService/GetUserFeatures), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import account.ServiceLevel
import account.service.GetUserFeaturesRequest
import account.service.GetUserFeaturesResponse
import account.service.AppType
import app.features.ServiceLevels
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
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
 * Answers GetUserFeatures: a caller without an Authorization header (signed out) gets the free tier's features, a
 * signed-in one the same with the Pro service level for the translator and Write. A request without an app type is
 * refused with grpc-status 3 (invalid argument) naming the missing field; any other path gets grpc-status 12
 * (unimplemented).
 */
class AccountStubServer {
    private var server: ServerSocket? = null
    private val connections = Collections.synchronizedList(mutableListOf<Http2Connection>())

    fun start(port: Int = 0): Int {
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "account-stub") {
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

    private fun connect(socket: Socket) {
        val connection = Http2Connection.Builder(false, TaskRunner.INSTANCE)
            .socket(socket, "account-stub", socket.source().buffer(), socket.sink().buffer())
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
        if (headers[":path"]?.endsWith(USER_FEATURES_PATH_END) != true) {
            stream.enqueueTrailers(headersOf("grpc-status", "12", "grpc-message", "unknown method ${headers[":path"]}"))
            output.close()
            return
        }
        val request = readMessage(input, headers["grpc-encoding"] == "gzip")?.let { GetUserFeaturesRequest.ADAPTER.decode(it) }
        if (request == null || request.appType == AppType.APP_TYPE_UNSPECIFIED) {
            stream.enqueueTrailers(headersOf("grpc-status", "3", "grpc-message", "missing ${if (request == null) "message" else "appType"}"))
            output.close()
            return
        }
        val free = ServiceLevels.defaultFeatureSet
        val features = if (headers["authorization"].isNullOrEmpty()) free
        else free.copy(translator = free.translator?.copy(service = ServiceLevel.SERVICE_LEVEL_PRO), write = free.write?.copy(service = ServiceLevel.SERVICE_LEVEL_PRO))
        val encoded = GetUserFeaturesResponse.ADAPTER.encodeByteString(GetUserFeaturesResponse(features, ByteString.EMPTY))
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
        const val USER_FEATURES_PATH_END = ".account_service.AccountService/GetUserFeatures"
    }
}
