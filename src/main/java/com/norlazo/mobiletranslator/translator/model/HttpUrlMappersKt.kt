package com.norlazo.mobiletranslator.translator.model

import app.annotation.SerializableTranslatorStub
import app.annotation.Cookie

/**
 * Tworzy serializowalną kopię ciasteczka OkHttp
 */
fun Cookie.toSerializableUrl(): SerializableTranslatorStub = SerializableTranslatorStub(
    name = name,
    value = value,
    expiresAt = expiresAt,
    domain = domain,
    path = path,
    secure = secure,
    httpOnly = httpOnly,
)

/**
 * Odtwarza ciasteczko OkHttp z wersji serializowalnej
 */
fun SerializableTranslatorStub.toHttpUrl(): Cookie = Cookie.Builder().apply {
    name(name)
    value(value)
    path(path)
    // The builder gets the domain without a leading dot, so a stored domain that starts with a dot
    // still rebuilds.
    domain(domain.removePrefix("."))

    // With no expiry, the builder keeps its default expiry.
    expiresAt?.let { expiresAt(it) }

    val secureDestination = secure

    // The secure and httpOnly flags are set only when true. Otherwise the builder defaults stay.
    if (secureDestination) {
        secure()
    }

    val httpOnlyDestination: Boolean = httpOnly

    if (httpOnlyDestination) {
        httpOnly()
    }
}.build()
