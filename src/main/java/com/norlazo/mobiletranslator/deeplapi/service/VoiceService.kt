/*
 * Wraps a generated gRPC voice client in three token-authorized calls: one creates a voice
 * session, one removes it, and one opens a message stream tied to it. Each call attaches optional
 * conversation or session headers and runs through the auth wrapper. Protocol messages come back
 * as Result values, with ApiError on failure. The VoiceSessionId from fetchSessionId is what
 * endSession and openVoiceStream take, so a session must be created before it is streamed or
 * ended.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.flowfeedback.coroutines.catchFlow
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.toErrorResult
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.handleError
import com.norlazo.mobiletranslator.core.util.mapChannel
import com.norlazo.mobiletranslator.core.util.withRequestMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import voice.adapter.app.CreateVoiceSessionRequest
import voice.adapter.app.RemoveVoiceSessionRequest
import app.voice.stream.VoiceRequest
import com.squareup.wire.OneOf
import voice.adapter.app.VoiceService as VoiceServiceClient

class VoiceService(
    private val authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
    private val breadcrumbCollector: EventChannel,
    private val voiceClient: VoiceServiceClient,
    private val connectivityHelper: ConnectivityHelper,
) {

    /**
     * Returns the first result of the one-shot call; if the flow completes without emitting, a
     * generic API error is returned in place of null.
     */
    suspend fun fetchSessionId(
        conversationId: String? = null,
    ): Result<VoiceSessionId, ApiError> =
        voiceClient
            .createVoiceSession()
            .withRequestMetadata(
                "DeepL-Voice-Conversation-Id",
                conversationId,
            ).let {
                // The request itself carries no fields; the conversation id travels only as a
                // header, and a null id is handed to withRequestMetadata as is.
                authorizedGrpcCallWrapper.executeWithToken(it, CreateVoiceSessionRequest())
            }.mapNotNull { result ->
                result.mapSuccess {
                    // A successful response is reduced to its session_id, wrapped so the other
                    // calls can take it.
                    VoiceSessionId(it.session_id)
                }
            }.catchFlowErrors()
            .recoveredFlow()
            .firstOrNull() ?: Result.Error(ApiError.Generic)

    /**
     * Unlike fetchSessionId there is no fallback here, so the caller gets null when the flow emits
     * nothing.
     */
    suspend fun endSession(sessionId: VoiceSessionId) =
        authorizedGrpcCallWrapper
            .executeWithToken(
                voiceClient.removeVoiceSession(),
                RemoveVoiceSessionRequest(sessionId.value),
            ).catchFlowErrors()
            .recoveredFlow()
            .firstOrNull()

    /**
     * The returned flow is cold, so no stream opens until it is collected; the caller's scope is
     * the implicit receiver for the whole pipeline.
     */
    fun openVoiceStream(
        coroutineScope: CoroutineScope,
        sessionId: VoiceSessionId,
        conversationId: String? = null,
    ): Flow<Result<DeepLStreamClient, ApiError>> =
        with(coroutineScope) {
            // Both ids go out as request headers, so the streamed messages themselves need not
            // carry them.
            voiceClient
                .streamVoiceMessages()
                .withRequestMetadata("DeepL-Voice-Session-Id", sessionId.value)
                .withRequestMetadata("DeepL-Voice-Conversation-Id", conversationId)
                .let {
                    // On success this yields a pair of channels: the first is mapped so its
                    // elements become VoiceRequest objects built from raw OneOf values through an
                    // unchecked cast, and the second is read as a flow.
                    authorizedGrpcCallWrapper.executeStreaming(it)
                }.map { result ->
                    result.mapSuccess { channelsPair ->
                        channelsPair.first.mapChannel { voiceRequestOneOf: OneOf<*, *> ->
                            @Suppress("UNCHECKED_CAST")
                            VoiceRequest(voiceRequestOneOf as OneOf<VoiceRequest.RequestKey, *>)
                        } to
                            channelsPair.second
                                .receiveAsFlow()
                                .mapNotNull<_, Result<OneOf<*, *>, ApiError>> {
                                    // Messages whose response field is null are dropped, and the
                                    // rest are wrapped in Success.
                                    it.response?.let { payload ->
                                        Result.Success(payload)
                                    }
                                }.catchFlow { exception ->
                                    // Stream failures are reported and turned into an error result
                                    emit(
                                        handleError(
                                            breadcrumbCollector,
                                            connectivityHelper,
                                            exception,
                                            emptyMap(),
                                            ::toErrorResult,
                                        ),
                                    )
                                }
                    }
                }.map { result ->
                    result.mapSuccess {
                        // The mapped channel and the response flow are bundled into one client
                        // object for the caller.
                        DeepLStreamClient(it.first, it.second)
                    }
                }
        }

    companion object
}
