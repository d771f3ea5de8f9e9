/*
 * Sets up a Ktor HTTP client and produces one flow of session errors from a SignalR hub
 * connection. configureClient derives a client that installs WebSockets, timeouts, JSON
 * negotiation, a cookie store, logging routed to the app Logger, and a response validator that
 * forwards exceptions to a callback. observeErrors merges two sources into that flow. The first is
 * OnError hub messages, decoded by ErrorFlowCollector. The second is transitions to DISCONNECTED
 * in the connection state, mapped by ConnectionStateCollector. Both adapters wrap their upstream
 * in a cold Flow, so each collection starts a fresh upstream collection.
 */
package com.norlazo.itaclient.service

import eu.lepicekmichal.signalrkore.HubConnection
import eu.lepicekmichal.signalrkore.HubConnectionState

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter

import logging.Logger

import app.annotation.SessionError

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Nothing is read from the hub until the returned flow is collected; streamIdProvider is called
 * once per decoded error, at the moment it is emitted.
 */
fun observeErrors(
    provider: HubConnection,
    logger: Logger,
    streamIdProvider: () -> String?,
): Flow<SessionError> {
    return buildErrorFlow(provider, logger, streamIdProvider)
}

//region Http client config
fun HttpClient.configureClient(
    json: Json,
    cookiesStorage: CookiesStorage,
    logger: Logger,
    onResponseException: (Throwable) -> Unit,
): HttpClient {
    // Ktor's config builds a new HttpClient from this one plus the block below; callers must use
    // the returned client to get these plugins.
    return config {
        configurePlugins(
            json,
            cookiesStorage,
            logger,
            onResponseException
        )
    }
}

private fun HttpClientConfig<*>.configurePlugins(
    json: Json,
    cookiesStorage: CookiesStorage,
    logger: Logger,
    onResponseException: (Throwable) -> Unit,
) {
    install(WebSockets) //Enable WebSockets.
    install(HttpTimeout)
    install(ContentNegotiation) { installJson(json) }
    install(HttpCookies) { installCookies(cookiesStorage) }
    install(Logging) { installLogging(logger) }
    // Only exceptions from response handling reach onResponseException, through
    // ResponseErrorHandler.
    HttpResponseValidator { installResponseValidator(onResponseException) }
}

private fun ContentNegotiationConfig.installJson(json: Json) {
    // Json(json) copies every setting of the caller's instance and adds only ignoreUnknownKeys, so
    // response fields the models lack don't fail decoding.
    json(
        Json(json) { configureJson() })
}

private fun JsonBuilder.configureJson() {
    ignoreUnknownKeys = true
}

private fun HttpCookies.Config.installCookies(cookiesStorage: CookiesStorage) {
    storage = cookiesStorage
}

private fun LoggingConfig.installLogging(logger: Logger) {
    // Ktor's HTTP log lines all reach the app Logger at INFO level through LogAdapter.
    this.logger = LogAdapter(logger)
}

private fun HttpCallValidatorConfig.installResponseValidator(onResponseException: (Throwable) -> Unit) {
    handleResponseExceptionWithRequest(ResponseErrorHandler(onResponseException))
}
//endregion

//region Errors
private fun buildErrorFlow(
    provider: HubConnection,
    logger: Logger,
    streamIdProvider: () -> String?,
): Flow<SessionError> = merge(
    provider.on("OnError", ExtensionData::class).adaptErrors(logger, streamIdProvider),
    connectionDisconnects(provider, logger)
)


/**
 * dropWhile skips the DISCONNECTED states seen before any other state, so the initial
 * not-yet-connected state is not reported. After that, filter passes each DISCONNECTED. For
 * example, DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTED yields one error.
 */
private fun connectionDisconnects(
    provider: HubConnection,
    logger: Logger,
): Flow<SessionError> = provider.connectionState.dropWhile { it == HubConnectionState.DISCONNECTED }.filter { it == HubConnectionState.DISCONNECTED }
    .adaptState(logger)

/**
 * Each collect creates a new ErrorFlowCollector. A payload with the wrong type or type code throws
 * out of collect and ends the merged flow with that exception.
 */
private fun Flow<*>.adaptErrors(logger: Logger, streamIdProvider: () -> String?): Flow<SessionError> {
    return object : Flow<SessionError> {
        override suspend fun collect(collector: FlowCollector<SessionError>) {
            this@adaptErrors.collect(
                ErrorFlowCollector(collector, logger, streamIdProvider)
            )
        }
    }
}

/**
 * Same wrapping as adaptErrors for state values; ConnectionStateCollector turns each DISCONNECTED
 * it receives into SessionError.ConnectionError.
 */
private fun Flow<*>.adaptState(logger: Logger): Flow<SessionError> {
    return object : Flow<SessionError> {
        override suspend fun collect(collector: FlowCollector<SessionError>) {
            this@adaptState.collect(
                ConnectionStateCollector(collector, logger)
            )
        }
    }
}
//endregion
