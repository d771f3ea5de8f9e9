package com.norlazo.mobiletranslator.core.model

import cookie.Cookie

/**
 * Returns the identifier of this cookie, failing if it is missing.
 */
fun Cookie.requireIdentifier(): Cookie.Identifier = identifier!!

/**
 * Maps an [okhttp3.Cookie] to our [Cookie] domain model.
 */
fun okhttp3.Cookie.fromHttpRequest(): Cookie = Cookie(
    identifier = Cookie.Identifier(
        domain = domain,
        path = path,
        secure = secure,
        name = name,
    ),
    value_ = value,
    expires_at = expiresAt,
    host_only = hostOnly,
    http_only = httpOnly,
)

/**
 * Maps our [Cookie] domain model to an [okhttp3.Cookie].
 */
fun Cookie.toHttpRequest(): okhttp3.Cookie = okhttp3.Cookie.Builder()
    .name(requireIdentifier().name)
    .value(value_)
    .expiresAt(expires_at)
    .path(requireIdentifier().path)
    .apply {
        // Every requireIdentifier call throws if the identifier is null, so cookies without one
        // cannot be mapped.
        if (requireIdentifier().secure) {
            secure()
        }
        if (this@toHttpRequest.http_only) {
            httpOnly()
        }
        // Host-only is expressed by choosing hostOnlyDomain over domain, not by a separate flag.
        if (this@toHttpRequest.host_only) {
            hostOnlyDomain(requireIdentifier().domain)
        } else {
            domain(requireIdentifier().domain)
        }
    }
    .build()
