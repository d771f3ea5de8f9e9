package com.norlazo.itaclient.service

import app.annotation.ResultEvent
import app.annotation.SessionInfo
import app.annotation.VersionState
import com.norlazo.itaclient.provider.ItaSessionSource
import albeza.AppendMessage
import albeza.EventVersion
import albeza.FieldEvent
import albeza.ParticipantRequest
import albeza.UpdateAuthenticationTokenMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import logging.Logger
import logging.Logger.LogLevel.VERBOSE

/**
 * Wraps the message transport and updates to the authentication token. Also provides wrapper
 * functions that tailor the interface to precisely the messages that we support.
 */
class ItaSessionClient(
    val sessionInfo: SessionInfo,
    private val send: suspend (ParticipantRequest) -> Unit,
    private val responses: Flow<VersionState>,
    private val errors: Flow<ResultEvent>,
    private val tokenProvider: ItaSessionSource?,
    private var authToken: String?,
    private val closeCallback: suspend () -> Unit,
    private val logger: Logger
) {

    /**
     * Synchronize ItaSessionClient's internal authToken with that of its ItaSessionSource. If a
     * new, non-null token has been loaded, we send it to the server.
     */
    suspend fun updateAuthToken() {
        // Without a token source the token given at construction is kept as is and never
        // refreshed.
        val tokenProvider = tokenProvider ?: return

        tokenProvider.openSession().let { possibleNewToken ->
            if (possibleNewToken != authToken) {
                // The stored token follows the source even when it turns null, so a later non-null
                // token counts as new and is sent again.
                authToken = possibleNewToken
                // Only non-null tokens are sent; a token turning null sends nothing.
                if (possibleNewToken != null) {
                    sendMessage(
                        ParticipantRequest(
                            update_authentication_token_message = UpdateAuthenticationTokenMessage(
                                possibleNewToken
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs [updateAuthToken] once when collected and emits nothing.
     */
    fun syncAuthToken(): Flow<Nothing> = flow { updateAuthToken() }

    suspend fun close() {
        closeCallback()
    }

    fun errorFlow(): Flow<ResultEvent> {
        // Each call returns a new wrapping flow, and every collector logs each item it receives.
        return errors.onEach {
            logger.log(VERBOSE) { "<-- Error $it" }
        }
    }

    fun responseFlow(): Flow<VersionState> {
        return responses.onEach {
            logger.log(VERBOSE) { "<-- Receive $it" }
        }
    }

    suspend fun sendUnconfirmedEvents(events: List<FieldEvent>, eventVersion: EventVersion) {
        // An empty batch returns before the token refresh, so no message of either kind goes out.
        if (events.isEmpty()) {
            return
        }
        // Ensure that our auth token is up-to-date
        updateAuthToken()
        // Every event is stamped with this session's participant id, overwriting any id it
        // carried.
        val updatedEvents = events.map {
            it.copy(participant_id = sessionInfo.participantId)
        }
        val message = ParticipantRequest(
            append_message = AppendMessage(
                updatedEvents,
                eventVersion
            )
        )
        // Any token update from updateAuthToken above has already been sent ahead of this append.
        sendMessage(message)
    }

    private suspend fun sendMessage(message: ParticipantRequest) {
        logger.log(VERBOSE) {  describeMessage(message) }
        send.invoke(message)
    }

    private fun describeMessage(message: ParticipantRequest): String {
        // A token update is logged by name only, so the token value never reaches the log; a
        // request with neither field logs as "null".
        val messageName = message.append_message?.toString()
            ?: (if (message.update_authentication_token_message != null) "UpdateAuthenticationTokenMessage" else null)
        return "--> Send $messageName"
    }
}
