/*
 * Implements Ktor's CookiesStorage on top of an ItaTranslationClient and logs each load and add at
 * verbose level. get rewrites the request URL, fetches the client's cookies and converts them into
 * Ktor cookies. addCookie turns maxAge or expires into an epoch-millisecond expiry, then passes
 * the cookie to the client as an app.annotation.Cookie. No state is kept here, so close has
 * nothing to release.
 */
package com.norlazo.itaclient.provider

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.util.date.GMTDate
import kotlinx.datetime.Clock
import logging.Logger
import kotlin.time.Duration.Companion.seconds

class LoggingCookieStorage(
    private val logger: Logger,
    private val client: ItaTranslationClient,
) : CookiesStorage {
    override suspend fun get(requestUrl: Url): List<Cookie> {
        val url =
            URLBuilder(requestUrl)
                .apply {
                    // A URL with protocol URLProtocol.WSS is looked up as URLProtocol.HTTPS; other
                    // protocols pass unchanged.
                    if (protocol == URLProtocol.WSS) {
                        protocol = URLProtocol.HTTPS
                    }
                }.buildString()
        // The client receives the rewritten URL string, while the log line below still shows the
        // original requestUrl.
        val cookies = client.requestTranslation(url)
        return cookies.map {
            // A stored expires of 0 becomes a null expires, meaning no expiry. Any other value is
            // read as epoch milliseconds by GMTDate. Every returned cookie uses RAW encoding.
            Cookie(
                name = it.name,
                value = it.value,
                encoding = CookieEncoding.RAW,
                expires = it.expires?.takeUnless { date -> date == 0L }?.let { date -> GMTDate(date) },
                domain = it.domain,
                path = it.path,
                secure = it.secure,
                httpOnly = it.httpOnly,
            )
        }.also {
            logger.log(Logger.LogLevel.VERBOSE) { loadedCookiesMessage(requestUrl, it) }
        }
    }

    override suspend fun addCookie(
        requestUrl: Url,
        cookie: Cookie,
    ) {
        logger.log(Logger.LogLevel.VERBOSE) { addCookieMessage(requestUrl, cookie) }
        // A nonzero maxAge wins over expires. For example, maxAge 3600 gives the current time plus
        // 3600 seconds, in epoch milliseconds. A maxAge of 0 or null falls back to expires, and if
        // both are absent the expiry is null.
        val maxAge =
            cookie.maxAge?.takeUnless { it == 0 }?.let {
                Clock.System.now().plus(it.seconds).toEpochMilliseconds()
            }
        val expires = maxAge ?: cookie.expires?.timestamp
        // A null domain or path is sent as an empty string.
        client.requestTranslationWithOptions(
            url = requestUrl.toString(),
            cookie =
                app.annotation.Cookie(
                    name = cookie.name,
                    value = cookie.value,
                    expires = expires,
                    domain = cookie.domain ?: "",
                    path = cookie.path ?: "",
                    secure = cookie.secure,
                    httpOnly = cookie.httpOnly,
                ),
        )
    }

    override fun close() {
        // Empty
    }

    companion object {
        private fun loadedCookiesMessage(
            url: Url,
            cookies: List<Cookie>,
        ) = "loaded cookies for $url: ${cookies.map { it.name }}"

        private fun addCookieMessage(
            requestUrl: Url,
            cookie: Cookie,
        ) = "add cookie for $requestUrl: ${cookie.name}"
    }
}
