// Stand-in for the account gRPC server (AccountService: GetUserFeatures and GetAccountInformation), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import account.ServiceLevel
import account.service.GetUserFeaturesRequest
import account.service.GetUserFeaturesResponse
import account.service.AppType
import account.service.GetAccountInformationResponse
import app.features.ServiceLevels
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.ByteString
import okio.buffer
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers GetUserFeatures: a caller without an Authorization header (signed out) gets the free tier's features, a
 * signed-in one the same, with the Pro service level for the translator and Write if its account is Pro. A request
 * without an app type is refused with grpc-status 3 (invalid argument) naming the missing field. GetAccountInformation
 * answers the signed-in account's uuid and email. The accounts are kept per access token ([signIn], by the sign-in
 * stand-in): a token it doesn't know, or a signed-out caller of GetAccountInformation, gets grpc-status 16
 * (unauthenticated); any other path gets grpc-status 12 (unimplemented).
 */
class AccountStubServer : GrpcStubServer("account-stub") {

    data class Account(val uuid: String, val email: String, val pro: Boolean)

    private val accounts = ConcurrentHashMap<String, Account>()

    /** Answers the calls that carry "Authorization: Bearer [accessToken]" from [account]. */
    fun signIn(accessToken: String, account: Account) { accounts[accessToken] = account }

    fun signOut(accessToken: String) { accounts.remove(accessToken) }

    override fun serve(stream: Http2Stream) {
        val headers = stream.takeHeaders()
        val input = stream.getSource().buffer()
        stream.writeHeaders(listOf(Header(":status", "200"), Header("content-type", "application/grpc")), false, true)
        val output = stream.getSink().buffer()
        val path = headers[":path"].orEmpty()
        val token = headers["authorization"]?.takeIf { it.isNotEmpty() }
        val account = token?.let { accounts[it.removePrefix("Bearer ")] }
        val fail = { status: String, message: String -> stream.enqueueTrailers(headersOf("grpc-status", status, "grpc-message", message)); output.close() }
        if (!path.endsWith(USER_FEATURES_PATH_END) && !path.endsWith(ACCOUNT_INFORMATION_PATH_END)) return fail("12", "unknown method $path")
        if (account == null && (token != null || path.endsWith(ACCOUNT_INFORMATION_PATH_END))) return fail("16", "not signed in")
        val message = readMessage(input, headers["grpc-encoding"] == "gzip")
        val encoded = if (path.endsWith(ACCOUNT_INFORMATION_PATH_END)) {
            GetAccountInformationResponse.ADAPTER.encodeByteString(GetAccountInformationResponse(account!!.uuid, account.email, "", null, null, ByteString.EMPTY))
        } else {
            val request = message?.let { GetUserFeaturesRequest.ADAPTER.decode(it) }
            if (request == null || request.appType == AppType.APP_TYPE_UNSPECIFIED) return fail("3", "missing ${if (request == null) "message" else "appType"}")
            val free = ServiceLevels.defaultFeatureSet
            val features = if (account?.pro != true) free
            else free.copy(translator = free.translator?.copy(service = ServiceLevel.SERVICE_LEVEL_PRO), write = free.write?.copy(service = ServiceLevel.SERVICE_LEVEL_PRO))
            GetUserFeaturesResponse.ADAPTER.encodeByteString(GetUserFeaturesResponse(features, ByteString.EMPTY))
        }
        output.writeByte(0).writeInt(encoded.size).write(encoded).flush()
        stream.enqueueTrailers(headersOf("grpc-status", "0"))
        output.close()
    }

    private companion object {
        const val USER_FEATURES_PATH_END = ".account_service.AccountService/GetUserFeatures"
        const val ACCOUNT_INFORMATION_PATH_END = ".account_service.AccountService/GetAccountInformation"
    }
}
