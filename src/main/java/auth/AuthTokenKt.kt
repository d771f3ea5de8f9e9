package auth

import net.openid.appauth.AuthState

/**
 * Yields null unless both values are present and the expiry is more than a minute away.
 */
fun AuthState.accessTokenIfValid(): String? {
    val accessToken = this.accessToken ?: return null
    val accessTokenExpiration = this.accessTokenExpirationTime

    return when {
        accessTokenExpiration == null -> null
        // Tokens expiring within the next minute count as expired
        accessTokenExpiration - 60000 <= System.currentTimeMillis() -> null
        else -> accessToken
    }
}
