// Stand-in for the cookie-jar library's in-memory cache: one cookie per name, domain, path, secure and host-only flag.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<List<Any>, Cookie>()

    @Synchronized
    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[it.key()] = it }
    }

    @Synchronized
    fun removeAll(removed: Collection<Cookie>) {
        removed.forEach { cookies.remove(it.key()) }
    }

    @Synchronized
    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()

    private fun Cookie.key(): List<Any> = listOf(name, domain, path, secure, hostOnly)
}
