/*
 * Drives a streaming speech transcription and translation session over a pair of channels:
 * requests go out as wire `OneOf` messages through `upStream`, and replies arrive on the shared
 * `downStream` flow as `Result` values. `translate` sends the create-stream request when
 * collection starts and yields the server's stream id with client-made translation ids.
 * `sendChunk` then feeds audio for that id and finally a finish request. `observeTranslation`
 * turns each incoming reply into transcript, translation and done-or-error callbacks. Both
 * `SequencedResponseCollector` configurations buffer segments by index, keep the highest sequence
 * per index, and re-emit the combined text on every update.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.toApplicationError
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.voice.stream.ApplicationMessage
import app.voice.stream.CanceledTranslationStreamResponse
import app.voice.stream.CreateAudioStreamRequest
import app.voice.stream.CreateAudioStreamRequestTranslation
import app.voice.stream.CreateAudioStreamResponse
import app.voice.stream.CreateAudioStreamResponseFailure
import app.voice.stream.CreateAudioStreamResponseSuccess
import app.voice.stream.FinishAudioStreamRequest
import app.voice.stream.FinishedTranscriptionStreamResponse
import app.voice.stream.FinishedTranslationStreamResponse
import app.voice.stream.ItaState
import app.voice.stream.ObtainTranslationStreamDataResponse
import app.voice.stream.SupplyAudioStreamDataRequest
import app.voice.stream.SupplyAudioStreamDataResponse
import app.voice.stream.SupplyAudioStreamDataResponseFailure
import app.voice.stream.SupplyAudioStreamDataResponseSuccess
import app.voice.stream.SupportedTranscriptionLanguagesRequest
import app.voice.stream.SupportedTranscriptionLanguagesResponse
import app.voice.stream.VoiceRequest
import com.norlazo.flowfeedback.util.argsAsPair
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccessFlow
import com.norlazo.mobiletranslator.core.util.reportException
import com.squareup.wire.OneOf
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import okio.ByteString.Companion.toByteString
import stream.Participant

/**
 * Handles opening the stream and sending and receiving messages over it.
 */
class DeepLStreamClient(
    val upStream: SendChannel<OneOf<*, *>>,
    private val downStream: Flow<Result<OneOf<*, *>, ApiError>>,
) {

    /**
     * Only the outgoing channel is closed. Later sends from `translate`, `sendChunk` or
     * `observeMessages` then throw, and `downStream` is left as it is.
     */
    fun close() {
        upStream.close()
    }

    /**
     * Used when a create response carries neither a success nor a failure outcome. It reports the
     * case and falls back to the generic API error.
     */
    private fun unknownError(): Result.Error<ApiError> {
        reportException(NullPointerException())
        return Result.Error(ApiError.Generic)
    }

    /**
     * Functional interface for mapping response to a value.
     */
    fun interface ResponseMapper<T> {
        /**
         * Returns null for replies this mapper does not handle, so the callers in
         * `observeTranslation` drop them.
         */
        fun map(response: OneOf<*, *>): T?

        fun <R> mapWith(mapper: (T) -> R): ((OneOf<*, *>) -> R?) =
            { response -> map(response)?.let { mapper(it) } }
    }

    /**
     * Maps a response to a value by buffering the response wrappers ordered by their index and
     * combining them with [responsesMapper].
     *
     * Whenever a new response wrapper with the same index arrives at the mapper, it
     * replaces the previously seen response on that index in the buffer if its
     * sequence number is higher.
     *
     * @property emptyElement An empty instance of the response wrapper (from wire).
     * @property sequence A function to extract the sequence number from the wrapper.
     * @property index A function to extract the index number from the wrapper.
     * @property filter A predicate selecting the wrappers to collect.
     * @property responsesMapper A function to combine the responses into a value.
     */
    class SequencedResponseCollector<T : Any, R>(
        private val emptyElement: T,
        private val sequence: (T) -> Long,
        private val index: (T) -> Long,
        private val filter: T.() -> Boolean = { true },
        private val responsesMapper: (List<T>) -> R
    ) : ResponseMapper<R> {

        // Keyed by segment index. The sorted map hands `responsesMapper` its segments in ascending
        // index order, whatever order they arrived in.
        private val buffer = sortedMapOf<Long, T>()

        override fun map(response: OneOf<*, *>): R? {
            // Keeps the unwrapped value only if it has the same class as `emptyElement`. Any other
            // message type becomes null.
            val result = response.value?.takeIf { emptyElement::class.isInstance(it) } as T?
            val filtered = result?.takeIf(filter)
            // Yields null for other message types and for values rejected by `filter`. Otherwise
            // it yields a combined value, even when the new segment was not stored.
            return filtered?.let { segment ->
                val idx = index(segment)

                val previous = buffer[idx]
                // Example: the buffer holds segment 2 at sequence 5. A new segment 2 at sequence 7
                // replaces it, but one at sequence 5 or 3 is ignored, so an equal sequence keeps
                // the earlier entry.
                if (previous == null || sequence(previous) < sequence(segment)) {
                    buffer[idx] = segment
                }
                // The whole buffer is recombined on each accepted message, so every emission is a
                // full snapshot, not a delta.
                responsesMapper(buffer.values.toList())
            }
        }
    }

    /**
     * Maps a response wrapper to a result containing a success value
     * [Unit] whenever all UUIDs in [uuids] are received.
     *
     * @property uuids The list of UUIDs to listen for.
     */
    class UuidSetMapper(
        private val uuids: List<String>
    ) : ResponseMapper<Result<Unit, ApiError>> {

        /**
         * Records each finished stream id as reported, repeats and nulls included.
         */
        private val seen = mutableListOf<String?>()

        /**
         * Example: with `uuids` [a, b], finishing a gives null and finishing b gives Success. Any
         * later finish gives Success again, because `containsAll` stays true.
         */
        private fun collectUuid(uuid: String?) = Result.Success(Unit)
            .takeIf {
                seen.add(uuid)
                seen.containsAll(uuids)
            }

        /**
         * A successful audio-supply ack emits nothing. Supply failures, cancellations and
         * application messages become errors, and a supply reply with no outcome becomes the
         * generic error.
         */
        override fun map(response: OneOf<*, *>): Result<Unit, ApiError>? =
            when (val value = response.value) {
                is SupplyAudioStreamDataResponse -> when (val outcome = value.success_or_failure?.value) {
                    is SupplyAudioStreamDataResponseSuccess -> null
                    is SupplyAudioStreamDataResponseFailure -> Result.Error(outcome.error_message.toApplicationError())
                    else -> Result.Error(ApiError.Generic)
                }

                is CanceledTranslationStreamResponse -> Result.Error(value.error_message.toApplicationError())

                is FinishedTranscriptionStreamResponse ->
                    collectUuid(value.stream_id)

                is FinishedTranslationStreamResponse ->
                    collectUuid(value.translation_stream_id)

                is app.voice.stream.ApplicationMessage -> Result.Error(value.toApplicationError())

                else -> null
            }
    }

    /**
     * Emits one result: either the server-returned stream id paired with a map from each target
     * language to its generated translation stream id, or an error. An empty `translateTo`
     * requests no translations.
     */
    fun translate(
        inputLanguage: SourceLanguage,
        formatMessage: OneOf<*, *>,
        translateTo: Set<TargetLanguage>,
    ): Flow<Result<Pair<String, Map<TargetLanguage, String>>, ApiError>> {
        // The ids are made on the client so that `observeTranslation` can later match finish and
        // translation replies against them.
        val transcriptionStreamUUID = UUID.randomUUID().toString()
        val translationStreamUUIDs = translateTo.associateWith { UUID.randomUUID().toString() }

        // The suppression covers the cast of `formatMessage`, so callers must pass a `OneOf` keyed
        // for `CreateAudioStreamRequest`. `inputLanguage.locale` must be non-null, or the `!!`
        // below throws.
        @Suppress("UNCHECKED_CAST")
        val createStreamRequest = VoiceRequest.CREATE_AUDIO_STREAM_REQUEST.create(
            CreateAudioStreamRequest(
                stream_id = transcriptionStreamUUID,
                presumed_language = inputLanguage.locale!!.toLanguageTag(),
                raw_stream_or_container = formatMessage as OneOf<CreateAudioStreamRequest.StreamKey<*>, *>,
                translations = translationStreamUUIDs.map {
                    CreateAudioStreamRequestTranslation(
                        stream_id = it.value,
                        target_language = it.key.locale.toLanguageTag()
                    )
                }
            )
        )

        // The request is sent in `onStart`, after collection of `downStream` begins. `take(1)`
        // limits the flow to its first emitted result.
        return downStream
            .onStart { upStream.send(createStreamRequest) }
            .mapSuccessFlow { response ->
                when (val value = response.value) {
                    is CreateAudioStreamResponse -> when (val result = value.success_or_failure?.value) {
                        is CreateAudioStreamResponseSuccess -> Result.Success(
                            Pair(
                                value.stream_id,
                                translationStreamUUIDs
                            )
                        )

                        is CreateAudioStreamResponseFailure -> Result.Error(result.error_message.toApplicationError())

                        else -> unknownError()
                    }

                    is ApplicationMessage -> Result.Error(value.toApplicationError())

                    else -> null
                }
            }
            .take(1)
    }

    /**
     * Each incoming reply can trigger zero to three callbacks. With a null `translationUuid`, only
     * the transcript and the transcription stream's completion are tracked.
     */
    fun <T> observeTranslation(
        transcriptionUuid: String,
        translationUuid: String?,
        onTranscription: (String, SourceLanguage?) -> T,
        onTranslation: (String) -> T,
        onErrorOrDone: (Result<Unit, ApiError>) -> T,
    ): Flow<T> {
        // The order of this list fixes the order of the callbacks produced by a single reply:
        // transcript, then translation, then done-or-error.
        val mappers = listOfNotNull(
            createTranscriptConfig().mapWith(onTranscription.argsAsPair()),
            translationUuid?.let { createUuidConfig(it).mapWith(onTranslation) },
            UuidSetMapper(listOfNotNull(transcriptionUuid, translationUuid))
                .mapWith(onErrorOrDone)
        )

        // `flatMapConcat` keeps callback order across replies. Nothing here stops the flow after
        // completion, so it runs as long as `downStream` does.
        return downStream.flatMapConcat { result ->
            when (result) {
                is Result.Success -> {
                    // Each mapper keeps its own buffer or seen-list, so one `observeTranslation`
                    // call has state shared across all replies it collects.
                    mappers.mapNotNull { it(result.value) }.asFlow()
                }

                is Result.Error -> {
                    // Transport-level errors skip the mappers and go straight to `onErrorOrDone`.
                    flowOf(onErrorOrDone(result))
                }
            }
        }
    }

    /**
     * `stream_id` is expected to be the id returned by `translate`. After `Participant.End` is
     * sent, no further chunks belong to that stream.
     */
    suspend fun sendChunk(
        stream_id: String,
        chunk: IndexedValue<Participant<ByteBuffer>>
    ) {
        // A single send per call, so it suspends while the channel cannot accept the message.
        upStream.send(
            when (val event = chunk.value) {
                is Participant.Chunk -> {
                    // The chunk's index becomes its sequence number, so chunks must be indexed in
                    // send order; End ignores the index.
                    VoiceRequest.SUPPLY_AUDIO_STREAM_DATA_REQUEST.create(
                        SupplyAudioStreamDataRequest(
                            stream_id = stream_id,
                            sequence = chunk.index.toLong(),
                            audio_chunk = event.data.toByteString()
                        )
                    )
                }

                is Participant.End ->
                    VoiceRequest.FINISH_AUDIO_STREAM_REQUEST.create(FinishAudioStreamRequest(stream_id))
            }
        )
    }

    /**
     * Asks for the supported transcription languages and returns the first list or error that
     * comes back.
     */
    fun observeMessages(): Flow<Result<List<String>, ApiError>> {
        val supportedLanguagesRequest = VoiceRequest.SUPPORTED_TRANSCRIPTION_LANGUAGES_REQUEST.create(
            SupportedTranscriptionLanguagesRequest()
        )
        // Follows the same send-on-start and `take(1)` pattern as `translate`.
        return downStream
            .onStart { upStream.send(supportedLanguagesRequest) }
            .mapSuccessFlow { response ->
                when (val value = response.value) {
                    is SupportedTranscriptionLanguagesResponse -> Result.Success(value.languages)
                    is ApplicationMessage -> Result.Error(value.toApplicationError())

                    else -> null
                }
            }
            .take(1)
    }

    companion object {

        /**
         * Creates a configuration for combining transcript data based on the order defined by
         * response fields `sequence` (unique message identifier and its order value) and
         * `segment` (index for the response in a set).
         */
        fun createTranscriptConfig(): SequencedResponseCollector<ItaState, Pair<String, SourceLanguage?>> {
            // Concatenates chunk text from all buffered segments in index order and trims it. The
            // language is the most frequent detected language across segments. Example: detections
            // de, de, en give de. On a tie, `groupBy`'s encounter order makes the lowest-index
            // segment's language win.
            return SequencedResponseCollector(
                emptyElement = ItaState(),
                sequence = ItaState::sequence,
                index = ItaState::segment,
                responsesMapper = { list ->
                    Pair(
                        list.joinToString(separator = "") { elem ->
                            elem.chunks.joinToString(separator = "") { chunk ->
                                chunk.text
                            }
                        }.trim(),
                        list.mapNotNull { elem ->
                            elem
                                .takeIf { it.detected_language.isNotBlank() }
                                ?.detected_language
                                ?.let {
                                    // Blank detections are skipped before this call, and any null
                                    // it returns is dropped by `mapNotNull`.
                                    SourceLanguage.fromLocale(
                                        Locale.forLanguageTag(it)
                                    )
                                }
                        }
                            .groupBy { it }
                            .maxByOrNull { it.value.size }
                            ?.key
                    )
                }
            )
        }

        fun createUuidConfig(uuid: String): SequencedResponseCollector<ObtainTranslationStreamDataResponse, String> {
            // The filter keeps only data for one translation stream, so text from other target
            // languages on the same `downStream` never mixes into this buffer.
            return SequencedResponseCollector(
                emptyElement = ObtainTranslationStreamDataResponse(),
                sequence = ObtainTranslationStreamDataResponse::sequence,
                index = ObtainTranslationStreamDataResponse::segment,
                filter = { translation_stream_id == uuid },
                responsesMapper = { list ->
                    list.joinToString(separator = "") { elem ->
                        elem.chunks.joinToString(separator = "") { chunk ->
                            chunk.text
                        }
                    }.trim()
                }
            )
        }
    }
}
