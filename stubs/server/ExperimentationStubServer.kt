// Stand-in for the experimentation gRPC server (ExperimentationService/GetExperiments), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import experimentation.Experiment
import experimentation.ExperimentsRequest
import experimentation.ExperimentsResponse
import java.util.Collections
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.ByteString.Companion.encodeUtf8
import okio.buffer

/**
 * Assigns every experiment the client asks about: its id (kept when the client already knows it, else derived from
 * the name), and a variant, 1 (A) or 2 (B), fixed per instance id and experiment name, so one installation always
 * gets the same variants. A request without an instance id is refused with grpc-status 3 (invalid argument) naming
 * the missing field; any other path gets grpc-status 12 (unimplemented).
 */
class ExperimentationStubServer : GrpcStubServer("experimentation-stub") {

    /** Every request received so far, in order. */
    val requests: MutableList<ExperimentsRequest> = Collections.synchronizedList(mutableListOf())

    /** The experiments this server gives [request]'s instance. */
    fun assign(request: ExperimentsRequest): List<Experiment> = request.client_experiments.map { asked ->
        val digest = "${request.instance_id}/${asked.name}".encodeUtf8().sha256()
        Experiment(
            id = if (asked.id > 0) asked.id else (asked.name.hashCode() and 0x7fffffff).coerceAtLeast(1),
            name = asked.name,
            variant = 1 + (digest[0].toInt() and 1),
        )
    }

    override fun serve(stream: Http2Stream) {
        val headers = stream.takeHeaders()
        val input = stream.getSource().buffer()
        stream.writeHeaders(listOf(Header(":status", "200"), Header("content-type", "application/grpc")), false, true)
        val output = stream.getSink().buffer()
        if (headers[":path"]?.endsWith(GET_EXPERIMENTS_PATH_END) != true) {
            stream.enqueueTrailers(headersOf("grpc-status", "12", "grpc-message", "unknown method ${headers[":path"]}"))
            output.close()
            return
        }
        val bytes = readMessage(input, headers["grpc-encoding"] == "gzip")
        val request = bytes?.let { ExperimentsRequest.ADAPTER.decode(it) }
        val missing = when {
            request == null -> "message"
            request.instance_id.isEmpty() -> "instance_id"
            else -> null
        }
        if (request != null) requests += request
        if (request == null || missing != null) {
            stream.enqueueTrailers(headersOf("grpc-status", "3", "grpc-message", "missing $missing"))
            output.close()
            return
        }
        val encoded = ExperimentsResponse.ADAPTER.encodeByteString(ExperimentsResponse(assign(request)))
        output.writeByte(0).writeInt(encoded.size).write(encoded).flush()
        stream.enqueueTrailers(headersOf("grpc-status", "0"))
        output.close()
    }

    private companion object {
        const val GET_EXPERIMENTS_PATH_END = ".experimentation.ExperimentationService/GetExperiments"
    }
}
