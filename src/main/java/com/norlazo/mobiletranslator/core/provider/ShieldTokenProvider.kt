package com.norlazo.mobiletranslator.core.provider

import cookie.Cookie
import cookie.Cookies
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking

/**
 * Stores a shield token obtained outside the integrity flow (the browser security check) as the
 * dl_shield cookie, replacing any earlier one.
 */
class ShieldTokenProvider(private val cookieStore: CookieStore) {
    fun setToken(token: String) {
        // The redirect carries no expiry. The cookie gets a fixed lifetime, after which the
        // shield token manager fetches a new token.
        val expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME
        runBlocking {
            cookieStore.updateData { cookies ->
                Cookies(
                    cookies.cookies.filter { it.identifier != CookieStore.shieldCookie } +
                        Cookie(CookieStore.shieldCookie, token, expiresAt),
                )
            }
        }
    }

    private companion object {
        val TOKEN_LIFETIME = 7.days.inWholeMilliseconds
    }
}
