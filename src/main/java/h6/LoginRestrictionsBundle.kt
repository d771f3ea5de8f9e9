package h6

import android.os.Bundle

/**
 * The login restrictions sent with the configure-restrictions broadcast: the URLs of the login
 * environment the app must use. A missing key reads as null.
 */
class LoginRestrictionsBundle(
    val authorizeUrl: String?,
    val tokenUrl: String?,
    val webBackendUrl: String?,
) {
    companion object {
        fun read(bundle: Bundle) = LoginRestrictionsBundle(
            authorizeUrl = bundle.getString("authorize_url"),
            tokenUrl = bundle.getString("token_url"),
            webBackendUrl = bundle.getString("web_backend_url"),
        )
    }
}
