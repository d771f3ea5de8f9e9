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

    override fun loadAll() =
        cookieStore.readFirstBlocking().cookies.map { it.toHttpRequest() }

    override fun saveAll(cookies: Collection<Cookie>) {
        // runBlocking fits the synchronous CookiePersistor API, so the calling thread waits until
        // the DataStore write finishes.
        runBlocking {
            // Stored cookies come first and distinctBy keeps the first match, so a stored cookie
            // keeps precedence over an incoming one with the same key.
            cookieStore.updateData { currentCookies ->
                val newCookies = (currentCookies.cookies +
                        cookies.map { it.fromHttpRequest() })
                    .distinctBy { it.requireIdentifier() }
                Cookies(cookies = newCookies)
            }
        }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        runBlocking {
            cookieStore.updateData { currentCookies ->
                val removedKeys = cookies.map { it.fromHttpRequest().requireIdentifier() }
                // Drops every cookie whose key matches a removed one; keys not stored are ignored.
                val remainingCookies = currentCookies.cookies
                    .filter { it.requireIdentifier() !in removedKeys }
                Cookies(cookies = remainingCookies)
            }
        }
    }
}
