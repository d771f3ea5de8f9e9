/*
 * Opens a SignalR hub connection and either resumes a session that has not ended or starts a new
 * one through the hub's StartSession method, then wraps the connection in an ItaSessionClient.
 * Outgoing participant requests pass through a channel that is streamed to AppendMessages, and
 * incoming messages come from the GetMessages stream decoded as ParticipantResponse. Hub errors
 * are collected into an eagerly started state flow that the client exposes. If starting leaves the
 * connection disconnected, the attempt's resources are released and the whole setup is retried
 * with a growing pause.
 */
package com.norlazo.itaclient.service

import com.norlazo.itaclient.provider.ItaSessionSource
import eu.lepicekmichal.signalrkore.HubConnection
import eu.lepicekmichal.signalrkore.HubConnectionBuilder
import eu.lepicekmichal.signalrkore.HubConnectionState
import eu.lepicekmichal.signalrkore.Logger
import eu.lepicekmichal.signalrkore.TransportEnum
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import kotlin.time.Duration.Companion.seconds
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.Logger as AppLogger
import albeza.EventVersion
import albeza.ParticipantRequest
import albeza.ParticipantResponse
import albeza.BaseDocument
import albeza.SessionMode
import albeza.StartSessionRequest
import albeza.StartSessionResponse
import app.annotation.SessionError
import app.annotation.Result
import app.annotation.VersionState
import app.annotation.SessionInfo
import app.annotation.mapToKind
import albeza.translator.SessionOptions
import protocol.ParsingHubProtocol
import app.garlevo.proto.MessagePackTypeCode

object SignalRSessionService {
  /**
   * Unknown JSON keys are skipped rather than failing decoding; the same instance configures both
   * the HTTP client and the hub protocol.
   */
  private val json = Json { ignoreUnknownKeys = true }

  /**
   * retryCount is the number of attempts already made, so at most four attempts run: retryCount 0
   * fails, wait 1s, 1 fails, wait 2s, 2 fails, wait 3s, 3 fails and an error is returned.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  suspend fun connectWithRetry(
    sessionConfig: BaseDocument,
    sessionInfo: SessionInfo?,
    tokenProvider: ItaSessionSource?,
    cookiesStorage: CookiesStorage,
    url: String,
    authenticationHeaders: Map<String, String>,
    logger: AppLogger,
    retryCount: Int = 0,
  ): Result {
    // With no provider the token stays null and the URL is used unchanged.
    var accessToken = tokenProvider?.openSession()
    if (tokenProvider != null && accessToken == null) {
      // The provider gets a second attempt after a short pause
      delay(1.seconds)
      accessToken = tokenProvider.openSession()
    }
    var connectionError: Throwable? = null
    lateinit var connection: HubConnection
    // The callback keeps the last Throwable handed to it, which only decides the error kind after
    // the final attempt.
    val client = createHttpClient().configureClient(json, cookiesStorage, logger) { connectionError = it }

    // connection is lateinit because the protocol's parse-failure callback below refers to it
    // before this assignment completes.
    connection = HubConnectionBuilder.create(buildAuthorizedUrl(accessToken, url)) {
      this.logger = Logger { severity, message, cause ->
        when (severity) {
          Logger.Severity.INFO -> Unit
          Logger.Severity.WARNING -> logger.log(AppLogger.LogLevel.WARNING, cause) { message }
          Logger.Severity.ERROR -> logger.log(AppLogger.LogLevel.WARNING, cause) { message } // SignalR errors are logged as warnings
        }
      }
      transportEnum = TransportEnum.All
      httpClient = client
      headers.putAll(authenticationHeaders.toMap())
      // A message that cannot be parsed stops the connection; stop is suspending, so it runs
      // inside runBlocking from this callback.
      protocol = ParsingHubProtocol(json) {
        logger.log(AppLogger.LogLevel.ERROR, it) { "Failed to parse message" }
        runBlocking { connection.stop() }
      }
    }

    // The id is set only after the session is known, so observeErrors gets a getter that reads the
    // current value.
    val sessionIdRef = atomic<String?>(null)
    val errorScope = CoroutineScope(Dispatchers.IO)
    // Eager sharing starts collecting before start(), and the initial null means no error has been
    // seen yet.
    val errors = observeErrors(connection, logger, sessionIdRef::value)
      .stateIn(errorScope, SharingStarted.Eagerly, null)

    connection.start()

    // A failed start leaves the state DISCONNECTED, which skips setup and falls through to the
    // retry path.
    if (connection.connectionState.value != HubConnectionState.DISCONNECTED) {
      try {
        // Resuming reuses the stored token and event version, marking didReconnect.
        val connectedSessionInfo = if (sessionInfo != null && !sessionInfo.hasSessionEnded) {
          logger.log(AppLogger.LogLevel.INFO) { "Reconnecting to session ${sessionInfo.sessionId} on $url" }
          sessionInfo.copy(didReconnect = true, hasSessionEnded = false)
        } else {
          val startSession = startSession(connection, sessionConfig)
          logger.log(AppLogger.LogLevel.INFO) { "Started new session on $url: $startSession" }
          // A missing session_id throws here, and the catch below turns it into Result.Error.
          SessionInfo(
            startSession.session_id!!.value_,
            startSession.session_token,
            EventVersion(),
            startSession.participant_id,
            false,
            emptyList(),
          )
        }
        sessionIdRef.value = connectedSessionInfo.sessionId
        // The default channel has no buffer, so each send suspends until the upload stream takes
        // the request.
        val requestChannel = Channel<ExtensionData>()
        // Lets the error stream drop ConnectionError caused by the client closing the connection
        // itself.
        val wasConnectionManuallyClosed = atomic(false)
        // Queued requests are only uploaded while the connection is established
        connection.send(
          "AppendMessages",
          AppendMessagesRequest(connectedSessionInfo.sessionToken),
          connection.connectionState
            .filter { it == HubConnectionState.CONNECTED }
            .flatMapLatest { requestChannel.receiveAsFlow() },
        )
        return Result.Success(
          ItaSessionClient(
            connectedSessionInfo,
            { request: ParticipantRequest ->
              requestChannel.send(
                ExtensionData(MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_PARTICIPANT_REQUEST.value, request.encode())
              )
            },
            getMessagesFlow(connection, connectedSessionInfo.sessionToken, connectedSessionInfo.eventVersion),
            errors
              .filterNotNull()
              .filter { it !is SessionError.ConnectionError || !wasConnectionManuallyClosed.value },
            tokenProvider,
            accessToken,
            {
              // Set before stopping so the ConnectionError raised by this stop is already
              // filtered.
              wasConnectionManuallyClosed.value = true
              connection.stop()
            },
            logger,
          )
        )
      } catch (e: Exception) {
        // errors is a StateFlow, so first() returns its current value at once; null falls back to
        // ConnectionError.
        val error = errors.first() ?: SessionError.ConnectionError
        logger.log(AppLogger.LogLevel.WARNING, e) { "Error occurred during connection setup: $error" }
        connection.stop()
        errorScope.cancel()
        client.close()
        return Result.Error(error)
      }
    }

    // Each attempt creates its own scope and client, so both are released before the next one.
    errorScope.cancel()
    client.close()

    if (retryCount >= 3) {
      return Result.Error(
        if (connectionError == null || connectionError!!.isNetworkError()) {
          SessionError.ConnectionError
        } else {
          SessionError.Generic(1, connectionError?.message ?: "", null, false)
        }
      )
    }
    // For example, retryCount 2 waits 3 seconds before the fourth attempt.
    delay(1.seconds * (retryCount + 1))

    return connectWithRetry(
        sessionConfig = sessionConfig,
        sessionInfo = sessionInfo,
        tokenProvider = tokenProvider,
        cookiesStorage = cookiesStorage,
        url = url,
        authenticationHeaders = authenticationHeaders,
        logger = logger,
        retryCount = retryCount + 1,
    )
  }

  /**
   * With a token, the builder starts with an access_token parameter and then takes the rest from
   * url; without one, url is returned as given.
   */
  private fun buildAuthorizedUrl(accessToken: String?, url: String): String {
    return if (accessToken != null) {
      URLBuilder(parameters = Parameters.build { append("access_token", accessToken) })
        .takeFrom(url)
        .build()
        .toString()
    } else {
      url
    }
  }

  /**
   * The request carries the session token and the event version encoded as typed extension data.
   */
  private fun getMessagesFlow(connection: HubConnection, sessionToken: String, eventVersion: EventVersion): Flow<VersionState> {
    val getMessagesRequest = GetMessagesRequest(
      sessionToken,
      ExtensionData(MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_EVENT_VERSION.value, eventVersion.encode()),
    )
    val messages: Flow<ExtensionData> = connection.stream("GetMessages", getMessagesRequest)
    // An item with any other type code fails check, ending the flow with IllegalStateException;
    // items that mapToKind turns into null are dropped.
    return messages.mapNotNull {
      check(it.type == MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_PARTICIPANT_RESPONSE.value) {
        "Unexpected type code ${it.type} "
      }
      ParticipantResponse.ADAPTER.decode(it.encodedValue).mapToKind()
    }
  }

  /**
   * Sends a translator-mode StartSessionRequest wrapped as extension data and decodes the payload
   * of the hub's reply.
   */
  private suspend fun startSession(
    connection: HubConnection,
    sessionConfig: BaseDocument,
  ): StartSessionResponse {
    val extensionData = ExtensionData(
      MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_START_SESSION_REQUEST.value,
      StartSessionRequest(
        SessionMode.SESSION_MODE_TRANSLATOR,
        sessionConfig,
        SessionOptions(true),
      ).encode(),
    )
    val response: ExtensionData = connection.invoke("StartSession", extensionData)
    return StartSessionResponse.ADAPTER.decode(response.encodedValue)
  }
}
