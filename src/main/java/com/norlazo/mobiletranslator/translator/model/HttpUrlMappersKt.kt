/*
 * Converts cookies between okhttp3.Cookie and the serializable app.annotation.Cookie. Name, value,
 * expiry, domain, path and the secure and httpOnly flags are copied field by field.
 */
package com.norlazo.mobiletranslator.translator.model

import app.annotation.Cookie

/**
 * Tworzy serializowalną kopię ciasteczka OkHttp
 */
fun okhttp3.Cookie.toSerializableUrl(): Cookie = Cookie(
    name = name,
    value = value,
    expires = expiresAt,
    domain = domain,
    path = path,
    secure = secure,
    httpOnly = httpOnly,
)

/**
 * Odtwarza ciasteczko OkHttp z wersji serializowalnej
 */
fun Cookie.toHttpUrl(): okhttp3.Cookie = okhttp3.Cookie.Builder().apply {
    name(name)
    value(value)
    path(path)
    // A leading dot is removed, so .example.com is set as example.com.
    domain(domain.removePrefix("."))

    expires?.let { expiresAt(it) }

    val secureDestination = secure

    // secure() and httpOnly() take no argument, so a false flag is kept simply by not calling
    // them.
    if (secureDestination) {
        secure()
    }

    val httpOnlyDestination: Boolean = httpOnly

    if (httpOnlyDestination) {
        httpOnly()
    }
}.build()
