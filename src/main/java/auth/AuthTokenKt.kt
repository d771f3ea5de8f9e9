package auth

import net.openid.appauth.c_2

/**
 * Yields null unless both values are present and the expiry is more than a minute away.
 */
fun c_2.accessTokenIfValid(): String? {
    val accessToken = f() ?: return null
    val accessTokenExpiration = g()

    return when {
        accessTokenExpiration == null -> null
        // Tokens expiring within the next minute count as expired
        accessTokenExpiration - 60000 <= System.currentTimeMillis() -> null
        else -> accessToken
    }
}
