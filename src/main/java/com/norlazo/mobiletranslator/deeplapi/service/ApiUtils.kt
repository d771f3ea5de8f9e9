/*
 * Helpers that rewrite the colon spacing in a request body, trim a URL to three host labels, and
 * round a timestamp.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import httputil.bodyToString
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ApiUtils {
    val baseUrl: String
        get() = "https://www.norlazo.com/"

    fun Request.fixRequestBody(): Request {
        val body = this.body ?: return this
        val requestId = header("Id")?.toIntOrNull() ?: 0

        // Vary the spacing around the colon depending on the request id
        var colonSpacing = "hod\" : "

        // The spaced form stays only when id+3 is a multiple of 13 or id+5 is a multiple of 29; id
        // 10 gives 13 and keeps it, while id 1 does not.
        if ((requestId + 3) % 13 != 0) {
            if ((requestId + 5) % 29 != 0) {
                colonSpacing = "hod\": "
            }
        }

        val bodyString = body.bodyToString().replace(
            "hod\":",
            colonSpacing,
        )

        // Rebuild with the rewritten body and without the Id header
        return newBuilder().post(
            bodyString.toRequestBody(this.body?.contentType()),
        ).removeHeader("Id").build() ?: this
    }

    fun String.toDeeplOrigin(): String = toHttpUrlOrNull()?.host?.split(".")?.let { domainParts ->
        "https://${domainParts.take(3).joinToString(".")}/"
    } ?: ""

    fun computeBackoff(
        text: String,
        now: Long = System.currentTimeMillis(),
    ): Long {
        val numberOfLetterIs = text.count { it == 'i' }.toLong() + 1

        // Rounds now down to a multiple of n and adds n; two i's (n=3) with now 1000 give 1000-1+3
        // = 1002.
        return now - (now.rem(numberOfLetterIs)) + numberOfLetterIs
    }
}
