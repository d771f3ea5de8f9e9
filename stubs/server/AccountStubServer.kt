// Stand-in for the account gRPC server (AccountService: GetUserFeatures and GetAccountInformation), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import account.AccessRight
import account.ServiceLevel
import account.service.GetUserFeaturesRequest
import account.service.GetUserFeaturesResponse
import account.service.AppType
import account.service.GetAccountInformationResponse
import app.features.ServiceLevels
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.ByteString
import okio.buffer
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers GetUserFeatures: a caller without an Authorization header (signed out) gets the free tier's features, a
 * signed-in one the same, with the Pro service level for the translator and Write if its account is Pro, and a Pro
 * account's formality, writing styles and glossaries (termbase service); an account's own Write service level, when it has one, stands instead. A request
 * without an app type is refused with grpc-status 3 (invalid argument) naming the missing field. GetAccountInformation
 * answers the signed-in account's uuid and email. The accounts are kept per access token ([signIn], by the sign-in
 * stand-in): a token it doesn't know, or a signed-out caller of GetAccountInformation, gets grpc-status 16
 * (unauthenticated); any other path gets grpc-status 12 (unimplemented). DeleteAccount deletes the signed-in account:
 * its tokens are no longer known and it is kept in [deleted].
 */
class AccountStubServer : GrpcStubServer("account-stub") {

    /**
     * [askConsent]: the (Pro) account may read out and listen only with the user's consent (speech access rights CONSENT_IF_NEEDED).
     * [write]: the account's Write service level when set (SERVICE_LEVEL_NONE: an account without Write).
     */
    data class Account(val uuid: String, val email: String, val pro: Boolean, val askConsent: Boolean = false, val write: ServiceLevel? = null)

    /** The access right to the translation history that the answers give, when set (an account may need the user's consent). */
    @Volatile var translationHistoryAccess: AccessRight? = null

    private val accounts = ConcurrentHashMap<String, Account>()

    /** The accounts that DeleteAccount deleted. */
    val deleted: MutableSet<Account> = ConcurrentHashMap.newKeySet()

    /** Answers the calls that carry "Authorization: Bearer [accessToken]" from [account]. */
    fun signIn(accessToken: String, account: Account) { accounts[accessToken] = account }

    fun signOut(accessToken: String) { accounts.remove(accessToken) }

    /** Stops answering for every access token of the account with [email]. */
    fun signOutEverywhere(email: String) { accounts.values.removeIf { it.email == email } }

    /** The account that [accessToken] signs in, if any. */
    fun account(accessToken: String): Account? = accounts[accessToken]

    override fun serve(stream: Http2Stream) {
        val headers = stream.takeHeaders()
        val input = stream.getSource().buffer()
        val ok = listOf(Header(":status", "200"), Header("content-type", "application/grpc"))
        val path = headers[":path"].orEmpty()
        val token = headers["authorization"]?.takeIf { it.isNotEmpty() }
        val account = token?.let { accounts[it.removePrefix("Bearer ")] }
        // an error is a trailers-only response (the status in the headers, as gRPC servers answer a failed call)
        val fail = { status: String, message: String -> stream.writeHeaders(ok + Header("grpc-status", status) + Header("grpc-message", message), true, true) }
        val delete = path.endsWith(DELETE_ACCOUNT_PATH_END)
        if (!path.endsWith(USER_FEATURES_PATH_END) && !path.endsWith(ACCOUNT_INFORMATION_PATH_END) && !delete) return fail("12", "unknown method $path")
        if (account == null && (token != null || !path.endsWith(USER_FEATURES_PATH_END))) return fail("16", "not signed in")
        val message = readMessage(input, headers["grpc-encoding"] == "gzip")
        val encoded = if (delete) {
            accounts.values.removeIf { it.uuid == account!!.uuid }
            deleted += account!!
            ByteString.EMPTY
        } else if (path.endsWith(ACCOUNT_INFORMATION_PATH_END)) {
            GetAccountInformationResponse.ADAPTER.encodeByteString(GetAccountInformationResponse(account!!.uuid, account.email, "", null, null, ByteString.EMPTY))
        } else {
            val request = message?.let { GetUserFeaturesRequest.ADAPTER.decode(it) }
            if (request == null || request.appType == AppType.APP_TYPE_UNSPECIFIED) return fail("3", "missing ${if (request == null) "message" else "appType"}")
            val free = ServiceLevels.defaultFeatureSet
                .let { set -> translationHistoryAccess?.let { set.copy(translation_history = set.translation_history?.copy(access_right = it)) } ?: set }
            val features = if (account?.pro != true) free
            else free.copy(
                translator = free.translator?.copy(service = ServiceLevel.SERVICE_LEVEL_PRO, formality = true),
                write = free.write?.copy(service = ServiceLevel.SERVICE_LEVEL_PRO, writing_styles = true),
                glossary = UserFeatureSet.Glossary(termbase_service = true),
            ).let { if (account.askConsent) it.copy(speech = it.speech?.copy(text_to_speech = AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED, speech_recognition = AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED)) else it }
            val levelled = account?.write?.let { features.copy(write = features.write?.copy(service = it)) } ?: features
            GetUserFeaturesResponse.ADAPTER.encodeByteString(GetUserFeaturesResponse(levelled, ByteString.EMPTY))
        }
        stream.writeHeaders(ok, false, true)
        val output = stream.getSink().buffer()
        output.writeByte(0).writeInt(encoded.size).write(encoded).flush()
        stream.enqueueTrailers(headersOf("grpc-status", "0"))
        output.close()
    }

    private companion object {
        const val USER_FEATURES_PATH_END = ".account_service.AccountService/GetUserFeatures"
        const val ACCOUNT_INFORMATION_PATH_END = ".account_service.AccountService/GetAccountInformation"
        const val DELETE_ACCOUNT_PATH_END = ".account_service.AccountService/DeleteAccount"
    }
}
