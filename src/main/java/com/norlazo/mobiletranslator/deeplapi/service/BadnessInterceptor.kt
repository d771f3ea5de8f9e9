/*
 * Passes each request through the body rewriter, then logs an exception when the response's
 * x-badness header is a positive integer, with the source header in the message.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.mobiletranslator.core.util.logException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reported when a response carries a positive badness header.
 */
private class BadnessException(message: String) : java.lang.Exception(message)

class BadnessInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(with(ApiUtils) { chain.request().fixRequestBody() })
        // A missing or non-numeric header reads as 0, so nothing is logged.
        val badness = response.headers["x-badness"]?.toIntOrNull() ?: 0
        val badnessService = response.headers["x-badness-source"]

        if (badness > 0) {
            logException(
                BadnessException("Badness detected: $badness, $badnessService"),
            )
        }

        return response
    }
}
