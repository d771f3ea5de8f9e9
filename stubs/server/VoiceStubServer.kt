// Stand-in for the voice gRPC server (VoiceAdapterAppService), for tests and the start command: HTTP/2 without TLS (prior knowledge) on loopback.
package stubs.server

import app.voice.stream.ApplicationMessage
import app.voice.stream.CreateAudioStreamRequest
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
import app.voice.stream.SupplyAudioStreamDataResponseSuccess
import app.voice.stream.SupportedTranscriptionLanguagesResponse
import app.voice.stream.TranscriptionStreamDataChunk
import app.voice.stream.TranslationStreamDataChunk
import app.voice.stream.VoiceRequest
import app.voice.stream.VoiceResponse
import com.squareup.wire.OneOf
import com.squareup.wire.ProtoAdapter
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Headers.Companion.headersOf
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Stream
import okio.BufferedSink
import okio.ByteString
import okio.buffer
import okio.source
import voice.adapter.app.CreateVoiceSessionResponse
import voice.adapter.app.RemoveVoiceSessionRequest
import voice.adapter.app.RemoveVoiceSessionResponse

/**
 * Hands out session ids, and on the message stream "transcribes" each audio chunk by reading its bytes
 * as UTF-8 text, translating it word by word into every requested target language. Languages outside
 * [languages] are refused when an audio stream is created.
 */
class VoiceStubServer(
    val languages: List<String> = listOf("de", "en", "es", "fr"),
    words: WordList = WordList.load(),
) : GrpcStubServer("voice-stub") {
    private val wordByWord = WordByWord(words)
    private val wordList = words
    private val sessions = AtomicInteger()

    /** Session ids the client has removed, in order. */
    val removedSessions: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The metadata of every call, in order. */
    val callHeaders: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    override fun serve(stream: Http2Stream) {
        val headers = stream.takeHeaders()
        callHeaders += headers.associate { it.first.lowercase() to it.second }
        val gzip = headers["grpc-encoding"] == "gzip"
        val input = stream.getSource().buffer()
        stream.writeHeaders(listOf(Header(":status", "200"), Header("content-type", "application/grpc")), false, true)
        val output = stream.getSink().buffer()
        when (headers[":path"]?.substringAfterLast('/')) {
            "CreateVoiceSession" -> {
                readMessage(input, gzip)
                writeMessage(output, CreateVoiceSessionResponse.ADAPTER, CreateVoiceSessionResponse("session-${sessions.incrementAndGet()}", ByteString.EMPTY))
            }
            "RemoveVoiceSession" -> {
                readMessage(input, gzip)?.let { removedSessions += RemoveVoiceSessionRequest.ADAPTER.decode(it).session_id }
                writeMessage(output, RemoveVoiceSessionResponse.ADAPTER, RemoveVoiceSessionResponse(ByteString.EMPTY))
            }
            "StreamVoiceMessages" -> {
                val audioStreams = mutableMapOf<String, CreateAudioStreamRequest>()
                while (true) {
                    val request = VoiceRequest.ADAPTER.decode(readMessage(input, gzip) ?: break).request ?: continue
                    answer(request, audioStreams).forEach { writeMessage(output, VoiceResponse.ADAPTER, it) }
                }
            }
        }
        stream.enqueueTrailers(headersOf("grpc-status", "0"))
        output.close()
    }

    private fun answer(request: OneOf<VoiceRequest.RequestKey, *>, audioStreams: MutableMap<String, CreateAudioStreamRequest>): List<VoiceResponse> =
        when (request.key) {
            VoiceRequest.SUPPORTED_TRANSCRIPTION_LANGUAGES_REQUEST -> listOf(response(7, SupportedTranscriptionLanguagesResponse(languages)))
            VoiceRequest.CREATE_AUDIO_STREAM_REQUEST -> {
                val create = request.value as CreateAudioStreamRequest
                val supported = create.presumed_language.substringBefore('-').lowercase() in languages
                if (supported) audioStreams[create.stream_id] = create
                val outcome = CreateAudioStreamResponse.keys.first { it.tag == if (supported) 2 else 3 }.create(
                    if (supported) CreateAudioStreamResponseSuccess()
                    else CreateAudioStreamResponseFailure(ApplicationMessage(reason_code = 1, message = "unsupported language ${create.presumed_language}")),
                )
                listOf(response(1, CreateAudioStreamResponse(create.stream_id, outcome)))
            }
            VoiceRequest.SUPPLY_AUDIO_STREAM_DATA_REQUEST -> {
                val data = request.value as SupplyAudioStreamDataRequest
                val create = audioStreams[data.stream_id]
                if (create == null) {
                    listOf(response(90, ApplicationMessage(reason_code = 2, message = "unknown stream ${data.stream_id}")))
                } else {
                    val text = data.audio_chunk.utf8()
                    val source = create.presumed_language.substringBefore('-').uppercase()
                    val detected = wordList.detect(text) ?: source
                    listOf(
                        response(3, SupplyAudioStreamDataResponse(data.stream_id, data.sequence, SUPPLY_SUCCESS)),
                        response(6, ItaState(stream_id = data.stream_id, sequence = 1, segment = data.sequence, chunks = listOf(TranscriptionStreamDataChunk(text, null, null, ByteString.EMPTY)), detected_language = detected.lowercase())),
                    ) + create.translations.map {
                        val target = it.target_language.substringBefore('-').uppercase()
                        response(15, ObtainTranslationStreamDataResponse(stream_id = data.stream_id, translation_stream_id = it.stream_id, sequence = 1, segment = data.sequence, chunks = listOf(TranslationStreamDataChunk(wordByWord.translate(text, detected, target, false), ByteString.EMPTY))))
                    }
                }
            }
            VoiceRequest.FINISH_AUDIO_STREAM_REQUEST -> {
                val id = (request.value as FinishAudioStreamRequest).stream_id
                val create = audioStreams.remove(id)
                listOf(response(4, FinishedTranscriptionStreamResponse(id))) +
                    create?.translations.orEmpty().map { response(13, FinishedTranslationStreamResponse(id, it.stream_id)) }
            }
            VoiceRequest.KEEP_ALIVE_REQUEST -> emptyList()
            else -> listOf(response(90, ApplicationMessage(reason_code = 3, message = "unsupported request ${request.key.declaredName}")))
        }

    private fun response(tag: Int, value: Any): VoiceResponse {
        @Suppress("UNCHECKED_CAST")
        val key = VoiceResponse.keys.first { it.tag == tag } as VoiceResponse.ResponseKey<Any>
        return VoiceResponse(key.create(value), ByteString.EMPTY)
    }

    private fun <T> writeMessage(output: BufferedSink, adapter: ProtoAdapter<T>, message: T) {
        val bytes = adapter.encodeByteString(message)
        output.writeByte(0).writeInt(bytes.size).write(bytes).flush()
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        val SUPPLY_SUCCESS = (SupplyAudioStreamDataResponse.KEYS.first { it.tag == 3 } as SupplyAudioStreamDataResponse.SuccessOrFailureKey<Any>)
            .create(SupplyAudioStreamDataResponseSuccess())
    }
}
