// Stand-in for the account gRPC server's user features (AccountService/GetUserFeatures), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import account.ServiceLevel
import account.service.GetUserFeaturesRequest
import account.service.GetUserFeaturesResponse
import account.service.AppType
import app.features.ServiceLevels
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.ByteString
import okio.buffer

/**
 * Answers GetUserFeatures: a caller without an Authorization header (signed out) gets the free tier's features, a
 * signed-in one the same with the Pro service level for the translator and Write. A request without an app type is
 * refused with grpc-status 3 (invalid argument) naming the missing field; any other path gets grpc-status 12
 * (unimplemented).
 */
class AccountStubServer : GrpcStubServer("account-stub") {

    override fun serve(stream: Http2Stream) {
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

    private companion object {
        const val USER_FEATURES_PATH_END = ".account_service.AccountService/GetUserFeatures"
    }
}
