/*
 * Holds one transcription-stream update as an immutable proto3 message: a stream identifier,
 * sequence and segment counters, a tentative or concluded mode, optional start and end durations,
 * a list of transcription chunks and a detected language code. The companion ADAPTER converts it
 * to wire bytes and back. The size and encode methods skip every field that equals its proto3
 * default. Decode starts from those defaults, overwrites them tag by tag and keeps tags it does
 * not handle in unknownFields, so they are written back out on encode. CREATOR lets Android pass
 * instances through a Parcel using the same adapter.
 */
package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import java.time.Duration
import okio.ByteString

/**
 * chunks and detected_language arrive as plain constructor parameters so the body can store chunks
 * as an immutable copy; unknownFields carries the raw bytes of tags this class does not read.
 */
class ItaState(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "streamId", schemaIndex = 0) public val stream_id: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1) public val sequence: Long = 0L,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2) public val segment: Long = 0L,
    @field:WireField(tag = 5, adapter = "deepl.pb.voice.ObtainTranscriptionStreamDataResponse${"$"}TentativeMode#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "tentativeMode", schemaIndex = 3) public val tentative_mode: ItaState.TentativeMode = ItaState.TentativeMode.TENTATIVE_MODE_UNSPECIFIED,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#DURATION", label = WireField.Label.OMIT_IDENTITY, jsonName = "startTime", schemaIndex = 4) public val start_time: Duration? = null,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#DURATION", label = WireField.Label.OMIT_IDENTITY, jsonName = "endTime", schemaIndex = 5) public val end_time: Duration? = null,
    chunks: List<TranscriptionStreamDataChunk> = emptyList(),
    detected_language: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItaState, Nothing>(ADAPTER, unknownFields) {
    /**
     * immutableCopyOf copies the caller's list into an unmodifiable one, so a mutable list passed
     * in, such as the one decode fills, cannot later change this message or its cached hash.
     */
    @field:WireField(tag = 8, adapter = "deepl.pb.voice.TranscriptionStreamDataChunk#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 6) public val chunks: List<TranscriptionStreamDataChunk> = immutableCopyOf("chunks", chunks)

    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "detectedLanguage", schemaIndex = 7) public val detected_language: String = detected_language

    /**
     * Always throws; derive a changed message with copy and named arguments instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in equality, so two messages with identical known fields still
     * differ if one carried extra unrecognised tags.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItaState) return false
        if (unknownFields != other.unknownFields) return false
        if (stream_id != other.stream_id) return false
        if (sequence != other.sequence) return false
        if (segment != other.segment) return false
        if (tentative_mode != other.tentative_mode) return false
        if (start_time != other.start_time) return false
        if (end_time != other.end_time) return false
        if (chunks != other.chunks) return false
        if (detected_language != other.detected_language) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
     * message whose combined hash really is 0 is recomputed on every call, with the same result.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + stream_id.hashCode()
            result = result * 37 + sequence.hashCode()
            result = result * 37 + segment.hashCode()
            result = result * 37 + tentative_mode.hashCode()
            // A null duration contributes 0, so an unset time and a time whose hash is 0 combine
            // the same way.
            result = result * 37 + (start_time?.hashCode() ?: 0)
            result = result * 37 + (end_time?.hashCode() ?: 0)
            result = result * 37 + chunks.hashCode()
            result = result * 37 + detected_language.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Counters, mode and strings always appear, while start_time, end_time and chunks appear only
     * when set or non-empty; string fields go through sanitize before being embedded.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """stream_id=${sanitize(stream_id)}"""
        result += """sequence=$sequence"""
        result += """segment=$segment"""
        result += """tentative_mode=$tentative_mode"""
        if (start_time != null) result += """start_time=$start_time"""
        if (end_time != null) result += """end_time=$end_time"""
        if (chunks.isNotEmpty()) result += """chunks=$chunks"""
        result += """detected_language=${sanitize(detected_language)}"""
        return result.joinToString(prefix = "ObtainTranscriptionStreamDataResponse{", separator = ", ", postfix = "}")
    }

    /**
     * The result goes back through the constructor, so the chunks list is copied again and the new
     * instance gets its own hash cache.
     */
    public fun copy(
        stream_id: String = this.stream_id,
        sequence: Long = this.sequence,
        segment: Long = this.segment,
        tentative_mode: ItaState.TentativeMode = this.tentative_mode,
        start_time: Duration? = this.start_time,
        end_time: Duration? = this.end_time,
        chunks: List<TranscriptionStreamDataChunk> = this.chunks,
        detected_language: String = this.detected_language,
        unknownFields: ByteString = this.unknownFields
    ): ItaState = ItaState(stream_id, sequence, segment, tentative_mode, start_time, end_time, chunks,
        detected_language, unknownFields)

    /**
     * Wire numbers 0 to 2; 0 is the proto3 default, so a message in UNSPECIFIED mode never writes
     * tag 5.
     */
    public enum
    class TentativeMode(
        public override val value: Int,
    ) : WireEnum {
        TENTATIVE_MODE_UNSPECIFIED(0),
        TENTATIVE_MODE_TENTATIVE(1),
        TENTATIVE_MODE_CONCLUDED(2);

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<ItaState.TentativeMode> = object : EnumAdapter<ItaState.TentativeMode>(
                ItaState.TentativeMode::class,
                Syntax.PROTO_3,
                ItaState.TentativeMode.TENTATIVE_MODE_UNSPECIFIED
            ) {
                // A null from fromValue makes EnumAdapter throw EnumConstantNotFoundException,
                // which decode catches for tag 5.
                override fun fromValue(`value`: Int): ItaState.TentativeMode? = ItaState.TentativeMode.fromValue(value)
            }

            /**
             * Maps a wire number to a constant, e.g. 2 gives TENTATIVE_MODE_CONCLUDED and 7 gives
             * null rather than throwing.
             */
            public fun fromValue(`value`: Int): ItaState.TentativeMode? = when (value) {
                0 -> TENTATIVE_MODE_UNSPECIFIED
                1 -> TENTATIVE_MODE_TENTATIVE
                2 -> TENTATIVE_MODE_CONCLUDED
                else -> null
            }
        }
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Length-delimited proto3 adapter identified by its type URL and source proto path; the
         * null argument leaves no identity value for the message itself.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<ItaState> = object : ProtoAdapter<ItaState>(
            FieldEncoding.LENGTH_DELIMITED, 
            ItaState::class, 
            "type.googleapis.com/deepl.pb.voice.ObtainTranscriptionStreamDataResponse", 
            Syntax.PROTO_3, 
            null, 
            "voice/protocol_transcription.proto"
        ) {
            // Must add exactly the bytes encode writes, using the same skip rules. Example: only
            // stream_id "ab" set and no unknown fields gives 1 key byte + 1 length byte + 2 data
            // bytes = 4.
            override fun encodedSize(`value`: ItaState): Int {
                var size = value.unknownFields.size
                if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
                if (value.sequence != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sequence)
                if (value.segment != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.segment)
                if (value.tentative_mode != ItaState.TentativeMode.TENTATIVE_MODE_UNSPECIFIED) size += ItaState.TentativeMode.ADAPTER.encodedSizeWithTag(5, value.tentative_mode)
                if (value.start_time != null) size += ProtoAdapter.DURATION.encodedSizeWithTag(6, value.start_time)
                if (value.end_time != null) size += ProtoAdapter.DURATION.encodedSizeWithTag(7, value.end_time)
                // No guard is needed here because an empty list adds zero bytes.
                size += TranscriptionStreamDataChunk.ADAPTER.asRepeated().encodedSizeWithTag(8, value.chunks)
                if (value.detected_language != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.detected_language)
                return size
            }

            // Writes known fields in ascending tag order and then appends the preserved unknown
            // bytes after them.
            override fun encode(writer: ProtoWriter, `value`: ItaState) {
                if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
                if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sequence)
                if (value.segment != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.segment)
                if (value.tentative_mode != ItaState.TentativeMode.TENTATIVE_MODE_UNSPECIFIED) ItaState.TentativeMode.ADAPTER.encodeWithTag(writer, 5, value.tentative_mode)
                if (value.start_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 6, value.start_time)
                if (value.end_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 7, value.end_time)
                TranscriptionStreamDataChunk.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.chunks)
                if (value.detected_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.detected_language)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first and
            // tags in descending order yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: ItaState) {
                writer.writeBytes(value.unknownFields)
                if (value.detected_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.detected_language)
                TranscriptionStreamDataChunk.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.chunks)
                if (value.end_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 7, value.end_time)
                if (value.start_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 6, value.start_time)
                if (value.tentative_mode != ItaState.TentativeMode.TENTATIVE_MODE_UNSPECIFIED) ItaState.TentativeMode.ADAPTER.encodeWithTag(writer, 5, value.tentative_mode)
                if (value.segment != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.segment)
                if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sequence)
                if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
            }

            // Each local starts at the proto3 default, so an absent tag decodes to the same value
            // the encoder skipped. For scalar tags that repeat, the last value wins, while tag 8
            // appends one chunk per occurrence.
            override fun decode(reader: ProtoReader): ItaState {
                var streamId: String = ""
                var sequence: Long = 0L
                var segment: Long = 0L
                var tentativeMode: ItaState.TentativeMode = ItaState.TentativeMode.TENTATIVE_MODE_UNSPECIFIED
                var startTime: Duration? = null
                var endTime: Duration? = null
                val chunks = mutableListOf<TranscriptionStreamDataChunk>()
                var detectedLanguage: String = ""
                // forEachTag walks every tag until the message ends and returns the bytes recorded
                // through readUnknownField and addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> streamId = ProtoAdapter.STRING.decode(reader)
                        3 -> sequence = ProtoAdapter.UINT64.decode(reader)
                        4 -> segment = ProtoAdapter.UINT64.decode(reader)
                        // An unrecognised number such as 9 is stored as a varint unknown field
                        // under tag 5 and tentativeMode keeps its previous value, so re-encoding
                        // still writes 9.
                        5 ->
                            try {
                                tentativeMode = ItaState.TentativeMode.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Keep unrecognized enum values as unknown fields
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        6 -> startTime = ProtoAdapter.DURATION.decode(reader)
                        7 -> endTime = ProtoAdapter.DURATION.decode(reader)
                        8 -> chunks.add(TranscriptionStreamDataChunk.ADAPTER.decode(reader))
                        9 -> detectedLanguage = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable chunks list is handed to the constructor, which stores its own
                // immutable copy.
                return ItaState(
                    stream_id = streamId,
                    sequence = sequence,
                    segment = segment,
                    tentative_mode = tentativeMode,
                    start_time = startTime,
                    end_time = endTime,
                    chunks = chunks,
                    detected_language = detectedLanguage,
                    unknownFields = unknownFields
                )
            }

            // Durations and each chunk are redacted through their own adapters and unknown bytes
            // are dropped; stream_id, the counters, the mode and detected_language pass through
            // unchanged.
            override fun redact(`value`: ItaState): ItaState = value.copy(
                start_time = value.start_time?.let(ProtoAdapter.DURATION::redact),
                end_time = value.end_time?.let(ProtoAdapter.DURATION::redact),
                chunks = value.chunks.redactElements(TranscriptionStreamDataChunk.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * The Parcelable creator is built from ADAPTER, so parceling uses the same encode and
         * decode as the wire format.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ItaState> = AndroidMessage.newCreator(ADAPTER)
    }
}
