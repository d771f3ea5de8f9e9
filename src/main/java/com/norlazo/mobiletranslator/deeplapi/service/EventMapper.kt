/*
 * Runs one voice-translation session as a state machine whose state is a VoiceStreamingCommand: it
 * opens a gRPC voice stream, creates an audio stream on it, then streams audio and collects
 * transcription and translation until the stream ends. reduce moves between steps on incoming
 * events, and subscriptions starts the flows that produce those events for the current step. Every
 * non-terminal step also collects audioFlow into an unlimited channel, so audio captured before
 * the audio stream exists is kept and later drained in order by sendBufferedAudio. Done and Error
 * end the session with no further subscriptions.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.ofMapped
import com.norlazo.flowfeedback.model.ofMappedTriple
import com.norlazo.flowfeedback.model.ofPair
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.ofTriple
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.ProgressState
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import app.jalletor.RawAudioFormat
import app.jalletor.mapGrpcErrors
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TranscriptionResult
import app.translate.model.toDetectedLanguage
import java.nio.ByteBuffer
import stream.Participant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform

/**
 * Subclasses supply the languages, audio format, session ids, scope, audio source and service; the
 * state type also serves as the command whose result property reports progress.
 */
abstract class EventMapper : FeatureSystem<EventMapper.VoiceStreamingCommand, EventMapper.VoiceStreamingEvent> {

    sealed interface VoiceStreamingCommand {
        /**
         * Steps without their own override, StartGrpcStreaming and CreateAudioStream, report
         * Initializing.
         */
        val result: Result<ProgressState, ApiError>
            get() = Result.Success(ProgressState.Initializing)

        data object StartGrpcStreaming : VoiceStreamingCommand

        data class CreateAudioStream(val voiceStreams: DeepLStreamClient): VoiceStreamingCommand

        data class Transcribe(
            val voiceStreams: DeepLStreamClient,
            val audioStreamId: String,
            val translationStreamId: String?,
            val transcriptionResult: TranscriptionResult = TranscriptionResult.empty
        ) : VoiceStreamingCommand {
            /**
             * Starts from TranscriptionResult.empty and reports each accumulated copy as Ongoing
             * progress.
             */
            override val result = Result.Success(ProgressState.Ongoing(transcriptionResult))
        }

        data class Done(val transcriptionResult: TranscriptionResult) : VoiceStreamingCommand {
            override val result = Result.Success(ProgressState.Done(transcriptionResult) )
        }

        data class Error(val error: ApiError) : VoiceStreamingCommand {
            override val result = Result.Error(error)
        }
    }

    sealed interface VoiceStreamingEvent {
        /**
         * A success carries the opened client into the CreateAudioStream step.
         */
        data class GrpcStreamingStarted(val result: Result<DeepLStreamClient, ApiError>) : VoiceStreamingEvent
        /**
         * The first element becomes the audio stream id; the first value of the map, or null when
         * the map is empty, becomes the translation stream id of Transcribe.
         */
        data class AudioStreamCreated(val result: Result<Pair<String, Map<*, String>>, ApiError>) : VoiceStreamingEvent
        sealed interface TranscriptionEvent : VoiceStreamingEvent {
            data class TranscriptionUpdated(val transcription: String, val detectedLanguage: SourceLanguage?): TranscriptionEvent
            data class TranslationUpdated(val translation: String) : TranscriptionEvent
            /**
             * Ends the Transcribe step whether it carries success or an error; see reduce.
             */
            data class AudioStreamErrorOrDone(val result: Result<Unit, ApiError>) : TranscriptionEvent
        }
    }

    abstract val sourceLanguage: SourceLanguage
    abstract val targetLanguage: TargetLanguage
    abstract val audioSource: RawAudioFormat
    abstract val voiceSessionId: VoiceSessionId
    /**
     * Used only when opening the gRPC stream; in the Transcribe step the step's own
     * translationStreamId, taken from AudioStreamCreated, is used instead.
     */
    abstract val translationStreamId: String?
    abstract val scope: CoroutineScope
    abstract val audioFlow: Flow<IndexedValue<Participant<ByteBuffer>>>
    abstract val sessionRepository: VoiceService

    override fun VoiceStreamingCommand.reduce(
        event: VoiceStreamingEvent
    ): StateWithSideEffect<VoiceStreamingCommand> {
        // Each step accepts only the event its own subscriptions produce; any other event goes to
        // reportInvalidEvent instead of advancing, and Done and Error return themselves for every
        // event.
        return when (this) {
            is VoiceStreamingCommand.StartGrpcStreaming -> when (event) {
                is VoiceStreamingEvent.GrpcStreamingStarted -> ResultMapper.map(event.result.mapGrpcErrors(), emptyArray()) {
                    // Open errors pass through mapGrpcErrors before ResultMapper turns a success
                    // into the next step holding the client.
                    VoiceStreamingCommand.CreateAudioStream(it)
                }
                is VoiceStreamingEvent.AudioStreamCreated, is VoiceStreamingEvent.TranscriptionEvent ->
                    this.reportInvalidEvent(event).toOnlyState()
            }
            is VoiceStreamingCommand.CreateAudioStream -> when (event) {
                is VoiceStreamingEvent.AudioStreamCreated -> ResultMapper.map(event.result, arrayOf(ofBlock(voiceStreams::close))) { uuids ->
                    VoiceStreamingCommand.Transcribe(
                        voiceStreams,
                        uuids.first,
                        uuids.second.values.firstOrNull()
                    )
                }
                is VoiceStreamingEvent.GrpcStreamingStarted, is VoiceStreamingEvent.TranscriptionEvent ->
                    this.reportInvalidEvent(event).toOnlyState()
            }
            is VoiceStreamingCommand.Transcribe -> when (event) {
                is VoiceStreamingEvent.TranscriptionEvent.TranscriptionUpdated ->
                    (
                        copy(transcriptionResult = transcriptionResult
                            .copy(
                                fullTranscription = event.transcription,
                                detectedLanguage = event.detectedLanguage
                            ))
                    ).toOnlyState()
                is VoiceStreamingEvent.TranscriptionEvent.TranslationUpdated ->
                    (copy(
                        transcriptionResult = transcriptionResult.copy(translation = event.translation)
                    )).toOnlyState()
                is VoiceStreamingEvent.TranscriptionEvent.AudioStreamErrorOrDone ->
                    ResultMapper.map(event.result, emptyArray()) {
                        // Done keeps the last accumulated transcription and translation; the close
                        // side effect is attached to whatever ResultMapper returns, so the client
                        // is closed on success and on error alike.
                        VoiceStreamingCommand.Done(transcriptionResult)
                    }.withSideEffect(ofBlock(voiceStreams::close))
                is VoiceStreamingEvent.GrpcStreamingStarted, is VoiceStreamingEvent.AudioStreamCreated ->
                    this.reportInvalidEvent(event).toOnlyState()
            }
            is VoiceStreamingCommand.Done, is VoiceStreamingCommand.Error -> this.toOnlyState()
        }
    }

    override fun VoiceStreamingCommand.subscriptions(): Set<EffectFlow> {
        // Inside the Transcribe branch the extension receiver is the nearer receiver, so
        // audioStreamId and translationStreamId come from the step, while in StartGrpcStreaming
        // scope, voiceSessionId and translationStreamId come from the EventMapper itself.
        // recordAndBufferAudio is listed in every live step so audio is collected whichever step
        // is current.
        return when (this) {
            VoiceStreamingCommand.StartGrpcStreaming -> setOf(
                ofMappedTriple(
                    scope, voiceSessionId, translationStreamId,
                    sessionRepository::openVoiceStream,
                    VoiceStreamingEvent::GrpcStreamingStarted,
                    LogErrorsPolicy()
                ),
                ofSubscription(this@EventMapper::recordAndBufferAudio, LogErrorsPolicy())
            )
            is VoiceStreamingCommand.CreateAudioStream -> setOf(
                    ofMapped(
                        voiceStreams,
                        this@EventMapper::createAudioStream,
                        VoiceStreamingEvent::AudioStreamCreated,
                        LogErrorsPolicy()
                    ),
                    ofSubscription(this@EventMapper::recordAndBufferAudio, LogErrorsPolicy())
            )
            is VoiceStreamingCommand.Transcribe -> setOf(
                    ofPair(
                        voiceStreams,
                        audioStreamId,
                        this@EventMapper::sendBufferedAudio,
                        LogErrorsPolicy()
                    ),
                    ofTriple(
                        voiceStreams,
                        audioStreamId,
                        translationStreamId,
                        this@EventMapper::receiveStreams,
                        LogErrorsPolicy()
                    ),
                    ofSubscription(this@EventMapper::recordAndBufferAudio, LogErrorsPolicy())
            )
            is VoiceStreamingCommand.Done, is VoiceStreamingCommand.Error -> emptySet()
        }
    }

    /**
     * The session always begins by opening the gRPC stream, and that step also starts buffering
     * audio.
     */
    override fun initialState(): VoiceStreamingCommand = VoiceStreamingCommand.StartGrpcStreaming

    // No translation target is requested when it matches the source language.
    fun createAudioStream(voiceStreams: DeepLStreamClient) = flow { emit(audioSource.toOneOf()) }.flatMapConcat { type ->
        voiceStreams.translate(sourceLanguage, type, setOfNotNull(targetLanguage.takeUnless { it.toDetectedLanguage() == sourceLanguage }))
    }

    /**
     * Turns what the client observes for the audio stream and the optional translation stream into
     * the three TranscriptionEvent types handled by the Transcribe step.
     */
    fun receiveStreams(voiceStreams: DeepLStreamClient, transcriptionUuid: String, translationStreamId: String?) = voiceStreams.observeTranslation(
        transcriptionUuid,
        translationStreamId,
        VoiceStreamingEvent.TranscriptionEvent::TranscriptionUpdated,
        VoiceStreamingEvent.TranscriptionEvent::TranslationUpdated,
        VoiceStreamingEvent.TranscriptionEvent::AudioStreamErrorOrDone
    )

    fun sendBufferedAudio(voiceStreams: DeepLStreamClient, audioStreamId: String) = audioChannel
        .receiveAsFlow()
        .map {
            // Each buffered chunk is sent in channel order; the flow element is whatever sendChunk
            // returns.
            voiceStreams.sendChunk(audioStreamId, it)
        }

    /**
     * Unlimited capacity means send never suspends for space, so recording is not held back while
     * no audio stream exists; chunks stay queued until sendBufferedAudio receives them, and
     * receiveAsFlow leaves unread chunks in the channel if its collector is cancelled.
     */
    private val audioChannel = Channel<IndexedValue<Participant<ByteBuffer>>>(Channel.UNLIMITED )

    // Buffers every recorded chunk for sending; nothing is emitted downstream.
    fun recordAndBufferAudio(): Flow<Unit> = audioFlow.transform {
        // Chunks are queued with their index and participant unchanged.
        audioChannel.send(it)
    }
}
