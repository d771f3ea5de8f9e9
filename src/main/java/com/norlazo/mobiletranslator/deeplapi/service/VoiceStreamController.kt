/*
 * Wraps VoiceService in a one-shot request and a long-running translation flow. Both fetch a
 * session id and, once one is obtained, call endSession with it when their flow completes, fails
 * or is cancelled. runRequest also closes the stream client it opened after the request flow ends.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.RawAudioFormat
import app.jalletor.mapGrpcErrors
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.flowfeedback.withFurtherFeedbacks
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.flatMapSuccessFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.withIndex
import stream.Participant

/**
 * Holds no mutable state, so concurrent calls never share a session id.
 */
class VoiceStreamController @Inject constructor(
    private val voiceService: VoiceService,
    private val streamVoiceSystemFactory: VoiceSession.VoiceSessionFactory,
) {

    /**
     * Returns only the first result of request on a newly opened client. first() then cancels the
     * chain, which runs both onCompletion blocks and releases the client and the session.
     */
    private suspend fun <T> runRequest(
        request: (DeepLStreamClient) -> Flow<Result<T, ApiError>>
    ): Result<T, ApiError> {
        // coroutineScope gives openVoiceStream a scope bound to this call, and the call returns
        // only after coroutines launched in it finish.
        return coroutineScope {
            // The session id is fetched lazily when first() collects; take(1) below keeps one
            // client from openVoiceStream.
            flow { emit(voiceService.fetchSessionId().mapGrpcErrors()) }
                .flatMapSuccessFlow { sessionId ->
                    voiceService.openVoiceStream(this@coroutineScope, sessionId)
                        .take(1)
                        .flatMapSuccessFlow { deepLStreamClient ->
                            request(deepLStreamClient).onCompletion { deepLStreamClient.close() }
                        }
                        .onCompletion { voiceService.endSession(sessionId) }
                }
                .first()
        }
    }

    /**
     * The client and the session are released as soon as the first result is taken.
     */
    suspend fun loadStreams(): Result<List<String>, ApiError> {
        return runRequest { it.observeMessages() }
    }

    /**
     * Each collection fetches a new session id and builds one voice session. It emits each
     * command's result, including that of the final Done or Error command. For example,
     * CreateAudioStream, StartGrpcStreaming, Transcribe, Transcribe, Done yield five results
     * before completion.
     */
    fun streamTranslation(
        coroutineScope: CoroutineScope,
        audioStream: Flow<Participant<ByteBuffer>>,
        encoding: RawAudioFormat,
        inputLanguage: SourceLanguage,
        translateLanguage: TargetLanguage,
        conversationId: String?,
    ): Flow<Result<*, *>> {
        // If fetching the session id fails, only the mapped error is emitted and endSession is not
        // called.
        return flow { emit(voiceService.fetchSessionId(conversationId)) }
            .flatMapLatest { result ->
                when (result) {
                    is Result.Error -> flowOf(result.mapGrpcErrors())
                    is Result.Success -> streamVoiceSystemFactory.create(
                        sessionId = result.value,
                        encoding = encoding,
                        encodedAudio = audioStream.withIndex(),
                        coroutineScope = coroutineScope,
                        inputLanguage = inputLanguage,
                        translateLanguage = translateLanguage,
                        name = conversationId,
                    ).withFurtherFeedbacks(emptyList())
                        .filterIsInstance<EventMapper.VoiceStreamingCommand>()
                        .transformWhile { command ->
                            emit(command.result)
                            // Stop collecting once the system has finished or failed.
                            when (command) {
                                is EventMapper.VoiceStreamingCommand.CreateAudioStream,
                                is EventMapper.VoiceStreamingCommand.StartGrpcStreaming,
                                is EventMapper.VoiceStreamingCommand.Transcribe -> true
                                is EventMapper.VoiceStreamingCommand.Done,
                                is EventMapper.VoiceStreamingCommand.Error -> false
                            }
                        }
                        .onCompletion { voiceService.endSession(result.value) }
                }
            }
    }
}
