/*
 * Adapts a plain exception callback to Ktor's response-exception handler, discarding the request
 * and passing only the throwable.
 */
package com.norlazo.itaclient.service

import io.ktor.client.request.HttpRequest

internal class ResponseErrorHandler(private val onResponseException: (Throwable) -> Unit) :
    suspend (Throwable, HttpRequest) -> Unit {
    override suspend fun invoke(t: Throwable, request: HttpRequest) {
        onResponseException.invoke(t)
    }
}
