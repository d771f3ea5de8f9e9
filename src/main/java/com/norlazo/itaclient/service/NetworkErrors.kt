/*
 * Creates an OkHttp-backed Ktor client and classifies network failures; only UnknownHostException
 * and SocketTimeoutException count.
 */
package com.norlazo.itaclient.service

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun createHttpClient() = HttpClient(OkHttp)

/**
 * Detects some types of network errors.
 */
fun Throwable.isNetworkError() =
    (this is UnknownHostException) || (this is SocketTimeoutException)
