/*
 * Adapts CookieStore to the PersistentCookieJar CookiePersistor interface so an OkHttp cookie jar
 * keeps its cookies in DataStore. Every call blocks the calling thread: loads read the first
 * stored value, while saves and removals run updateData inside runBlocking. Both convert OkHttp
 * cookies to proto cookies and compare them by identifier.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.mobiletranslator.core.model.fromHttpRequest
import com.norlazo.mobiletranslator.core.model.requireIdentifier
import com.norlazo.mobiletranslator.core.model.toHttpRequest
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import cookie.Cookies
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie

class CookieStorePersistor(
    private val cookieStore: CookieStore
) : CookiePersistor {

    /**
     * Converts each stored proto cookie back to an OkHttp cookie.
     */
    override fun loadAll() =
        cookieStore.readFirstBlocking().cookies.map { it.toHttpRequest() }

    override fun saveAll(cookies: Collection<Cookie>) {
        runBlocking {
            // Incoming cookies come first and distinctBy keeps the first match, so an incoming cookie
            // replaces a stored one with the same key.
            cookieStore.updateData { currentCookies ->
                val newCookies = (cookies.map { it.fromHttpRequest() } +
                        currentCookies.cookies)
                    .distinctBy { it.requireIdentifier() }
                Cookies(cookies = newCookies)
            }
        }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        runBlocking {
            cookieStore.updateData { currentCookies ->
                val removedKeys = cookies.map { it.fromHttpRequest().requireIdentifier() }
                val remainingCookies = currentCookies.cookies
                    .filter { it.requireIdentifier() !in removedKeys }
                Cookies(cookies = remainingCookies)
            }
        }
    }
}
