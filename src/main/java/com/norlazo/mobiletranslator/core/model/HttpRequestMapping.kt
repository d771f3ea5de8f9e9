package com.norlazo.mobiletranslator.core.model

import cookie.Cookie

/**
 * Returns the identifier of this cookie, failing if it is missing.
 */
fun Cookie.requireIdentifier(): Cookie.Identifier = identifier!!

/**
 * Maps an [cookie.Cookie] to our [Cookie] domain model.
 */
fun cookie.Cookie.fromHttpRequest(): Cookie = Cookie(
    identifier = Cookie.Identifier(
        domain = domain,
        path = path,
        secure = secure,
        name = name,
    ),
    value = value,
    expiresAt = expiresAt,
    hostOnly = hostOnly,
    httpOnly = httpOnly,
)

/**
 * Maps our [Cookie] domain model to an [cookie.Cookie].
 */
fun Cookie.toHttpRequest(): cookie.Cookie = cookie.Cookie.Builder()
    .name(requireIdentifier().name)
    .value(value)
    .expiresAt(expiresAt)
    .path(requireIdentifier().path)
    .apply {
        // Every requireIdentifier call throws if the identifier is null, so cookies without one
        // cannot be mapped.
        if (requireIdentifier().secure) {
            secure()
        }
        if (this@toHttpRequest.httpOnly) {
            httpOnly()
        }
        // Host-only is expressed by choosing hostOnlyDomain over domain, not by a separate flag.
        if (this@toHttpRequest.hostOnly) {
            hostOnlyDomain(requireIdentifier().domain)
        } else {
            domain(requireIdentifier().domain)
        }
    }
    .build()
