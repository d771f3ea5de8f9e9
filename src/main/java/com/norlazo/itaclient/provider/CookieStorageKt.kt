package com.norlazo.itaclient.provider

import io.ktor.client.plugins.cookies.CookiesStorage
import logging.Logger

/**
 * Creates a [CookiesStorage] backed by this [ItaTranslationClient] that logs loaded and added cookies.
 */
fun ItaTranslationClient.cookieStorage(logger: Logger): CookiesStorage =
    LoggingCookieStorage(logger, this)
