/*
 * Replaces or removes the shield auth cookie within a cookie set.
 */
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.provider.CookieStore
import cookie.Cookie
import cookie.Cookies

internal class UpdateAuthTokenSuspendLambda(private val token: String?, private val expiresAt: Long) {
    operator suspend fun invoke(cookies: Cookies): Cookies {
        // A null or blank token saves nothing, which drops the shield cookie.
        val toSave = when {
            token.isNullOrBlank() -> emptyList()
            else -> listOf(Cookie(CookieStore.shieldCookie, token, expiresAt))
        }

        // Keep the cookies untouched when the stored token is already the current one
        if (cookies.cookies.find { it.identifier == CookieStore.shieldCookie }?.value_ == token) {
            // Only the value is compared, so a changed expiresAt alone never triggers a rewrite.
            return cookies
        }

        // Other cookies keep their order, and the new shield cookie goes last.
        val newCookies =
            cookies.cookies.filter { it.identifier != CookieStore.shieldCookie } + toSave
        return Cookies(newCookies)
    }
}
