/*
 * Persists the cookie list as a DataStore proto file named cookies.pb, read and written through
 * ProtoSerializer.
 */
package com.norlazo.mobiletranslator.core.provider

import android.content.Context
import cookie.Cookie
import cookie.Cookies
import kotlinx.coroutines.CoroutineDispatcher

class CookieStore(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<Cookies>(
    context = context,
    ioDispatcher = ioDispatcher,
    fileName = "cookies.pb",
    serializer = ProtoSerializer,
) {
    companion object {
        /**
         * Key of the dl_shield cookie, matched on its secure flag, domain, path and name.
         */
        val shieldCookie = Cookie.Identifier(
            secure = true,
            domain = "translator.example",
            path = "/",
            name = "dl_shield",
        )
    }
}
