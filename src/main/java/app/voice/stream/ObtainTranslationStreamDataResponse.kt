/*
 * Holds one proto3 message that carries a batch of translation stream data, and converts it to and
 * from the protobuf wire format with the Wire library. The class keeps the scalar fields, an
 * optional start and end duration, and an immutable list of TranslationStreamDataChunk messages.
 * Its companion ADAPTER sizes, encodes, decodes and redacts instances, and CREATOR lets Android
 * parcel them through that same adapter. Fields that equal their proto3 default are left out when
 * encoding and come back as defaults when decoding. Unknown tags read while decoding are kept and
 * written again on encode.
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
 * An immutable value. unknownFields goes to AndroidMessage, so bytes for tags this class does not
 * model survive a decode and encode round trip.
 */
class ObtainTranslationStreamDataResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "streamId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val stream_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "translationStreamId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val translation_stream_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val sequence: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val segment: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "deepl.pb.voice.ObtainTranslationStreamDataResponse${'$'}TentativeMode#ADAPTER",
    jsonName = "tentativeMode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val tentative_mode: TentativeMode = TentativeMode.TENTATIVE_MODE_UNSPECIFIED,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#DURATION",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val start_time: Duration? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#DURATION",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val end_time: Duration? = null,
  chunks: List<TranslationStreamDataChunk> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ObtainTranslationStreamDataResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 8,
    adapter = "deepl.pb.voice.TranslationStreamDataChunk#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 7,
  )
  // immutableCopyOf copies the caller's list into an unmodifiable one. Later changes to a mutable
  // list passed in, such as the one decode fills, therefore never reach this message.
  val chunks: List<TranslationStreamDataChunk> = immutableCopyOf("chunks", chunks)

  // The value is the number written on the wire. 0 is the proto3 default, and both encoders skip
  // it.
  enum class TentativeMode(
    override val value: Int,
  ) : WireEnum {
    TENTATIVE_MODE_UNSPECIFIED(0),
    TENTATIVE_MODE_TENTATIVE(1),
    TENTATIVE_MODE_CONCLUDED(2),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<TentativeMode> =
          object : EnumAdapter<TentativeMode>(
            TentativeMode::class,
            Syntax.PROTO_3,
            TENTATIVE_MODE_UNSPECIFIED
          ) {
          // Delegates to the companion fromValue. A null result makes EnumAdapter.decode throw
          // EnumConstantNotFoundException, which decode below catches for tag 5.
          override fun fromValue(value: Int): TentativeMode? = TentativeMode.fromValue(value)
        }

      /**
       * Maps a wire number to a constant. For example, 2 gives TENTATIVE_MODE_CONCLUDED, while 3
       * or -1 gives null.
       */
      fun fromValue(value: Int): TentativeMode? = when(value) {
          0 -> TENTATIVE_MODE_UNSPECIFIED
          1 -> TENTATIVE_MODE_TENTATIVE
          2 -> TENTATIVE_MODE_CONCLUDED
          else -> null
        }
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws. Kotlin callers use copy instead, and the HIDDEN deprecation level keeps this
  // method out of reach from Kotlin source.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every argument defaults to the current value, so callers name only the fields they change.
  // chunks passes through the constructor again and is copied again.
  fun copy(
    stream_id: String = this.stream_id,
    translation_stream_id: String = this.translation_stream_id,
    sequence: Long = this.sequence,
    segment: Long = this.segment,
    tentative_mode: TentativeMode = this.tentative_mode,
    start_time: Duration? = this.start_time,
    end_time: Duration? = this.end_time,
    chunks: List<TranslationStreamDataChunk> = this.chunks,
    unknownFields: ByteString = this.unknownFields,
  ): ObtainTranslationStreamDataResponse = ObtainTranslationStreamDataResponse(stream_id,
      translation_stream_id, sequence, segment, tentative_mode, start_time, end_time, chunks,
      unknownFields)

  // unknownFields is compared as well. Two messages with equal known fields but different retained
  // unknown bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ObtainTranslationStreamDataResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (translation_stream_id != other.translation_stream_id) return false
    if (sequence != other.sequence) return false
    if (segment != other.segment) return false
    if (tentative_mode != other.tentative_mode) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (chunks != other.chunks) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the superclass field, and 0 means "not computed yet". A hash that
    // really works out to 0 is recomputed on every call, but the result is still the same.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + translation_stream_id.hashCode()
      result = result * 37 + sequence.hashCode()
      result = result * 37 + segment.hashCode()
      result = result * 37 + tentative_mode.hashCode()
      // A null duration adds 0. An absent start_time and an end_time with a zero hash can
      // therefore collide, which equals still tells apart.
      result = result * 37 + (start_time?.hashCode() ?: 0)
      result = result * 37 + (end_time?.hashCode() ?: 0)
      result = result * 37 + chunks.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize escapes the string for display. The scalar fields are always shown, even at their
    // defaults, while null durations and an empty chunk list are omitted.
    result += """stream_id=${sanitize(stream_id)}"""
    result += """translation_stream_id=${sanitize(translation_stream_id)}"""
    result += """sequence=$sequence"""
    result += """segment=$segment"""
    result += """tentative_mode=$tentative_mode"""
    if (start_time != null) result += """start_time=$start_time"""
    if (end_time != null) result += """end_time=$end_time"""
    if (chunks.isNotEmpty()) result += """chunks=$chunks"""
    return result.joinToString(prefix = "ObtainTranslationStreamDataResponse{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ObtainTranslationStreamDataResponse> =
        object : ProtoAdapter<ObtainTranslationStreamDataResponse>(
          FieldEncoding.LENGTH_DELIMITED, 
          ObtainTranslationStreamDataResponse::class, 
          "type.googleapis.com/deepl.pb.voice.ObtainTranslationStreamDataResponse", 
          Syntax.PROTO_3, 
          null, 
          "voice/protocol_translation.proto"
        ) {
        // Uses the same default checks as both encode overloads, so the size matches the bytes
        // actually written. For example, sequence 0 adds nothing, while sequence 5 adds 2: one key
        // byte for tag 3 and one varint byte.
        override fun encodedSize(value: ObtainTranslationStreamDataResponse): Int {
          var size = value.unknownFields.size
          if (value.stream_id != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
          if (value.translation_stream_id != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(2, value.translation_stream_id)
          // UINT64 treats the Long as unsigned. A negative value such as -1 is written as a
          // ten-byte varint rather than being rejected.
          if (value.sequence != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sequence)
          if (value.segment != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.segment)
          if (value.tentative_mode != TentativeMode.TENTATIVE_MODE_UNSPECIFIED) size +=
              TentativeMode.ADAPTER.encodedSizeWithTag(5, value.tentative_mode)
          if (value.start_time != null) size += ProtoAdapter.DURATION.encodedSizeWithTag(6,
              value.start_time)
          if (value.end_time != null) size += ProtoAdapter.DURATION.encodedSizeWithTag(7, value.end_time)
          // Always added. An empty list contributes 0 bytes, because each element is sized as its
          // own tagged field.
          size += TranslationStreamDataChunk.ADAPTER.asRepeated().encodedSizeWithTag(8, value.chunks)
          return size
        }

        override fun encode(writer: ProtoWriter, value: ObtainTranslationStreamDataResponse): Unit {
          // Fields go out in ascending tag order, and the retained unknown bytes are appended
          // last.
          if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
          if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.translation_stream_id)
          if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sequence)
          if (value.segment != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.segment)
          if (value.tentative_mode != TentativeMode.TENTATIVE_MODE_UNSPECIFIED)
              TentativeMode.ADAPTER.encodeWithTag(writer, 5, value.tentative_mode)
          if (value.start_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 6, value.start_time)
          if (value.end_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 7, value.end_time)
          TranslationStreamDataChunk.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.chunks)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the back. Writing unknown fields first and tag
        // 1 last yields the same byte order as the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: ObtainTranslationStreamDataResponse):
            Unit {
          writer.writeBytes(value.unknownFields)
          TranslationStreamDataChunk.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.chunks)
          if (value.end_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 7, value.end_time)
          if (value.start_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 6, value.start_time)
          if (value.tentative_mode != TentativeMode.TENTATIVE_MODE_UNSPECIFIED)
              TentativeMode.ADAPTER.encodeWithTag(writer, 5, value.tentative_mode)
          if (value.segment != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.segment)
          if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sequence)
          if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.translation_stream_id)
          if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        }

        override fun decode(reader: ProtoReader): ObtainTranslationStreamDataResponse {
          var stream_id: String = ""
          var translation_stream_id: String = ""
          var sequence: Long = 0L
          var segment: Long = 0L
          var tentative_mode: TentativeMode = TentativeMode.TENTATIVE_MODE_UNSPECIFIED
          var start_time: Duration? = null
          var end_time: Duration? = null
          val chunks = mutableListOf<TranslationStreamDataChunk>()
          // forEachTag calls the block once per tag it reads and returns the unknown fields
          // collected during the loop, which become the message's unknownFields.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // A scalar tag that appears more than once overwrites the earlier value, so the last
              // occurrence wins.
              1 -> stream_id = ProtoAdapter.STRING.decode(reader)
              2 -> translation_stream_id = ProtoAdapter.STRING.decode(reader)
              3 -> sequence = ProtoAdapter.UINT64.decode(reader)
              4 -> segment = ProtoAdapter.UINT64.decode(reader)
              // A mode number this enum does not know, such as 7, is not discarded. It is stored
              // as an unknown varint under tag 5, and tentative_mode keeps its earlier value,
              // which is the default if no known value came before.
              5 -> try {
                tentative_mode = TentativeMode.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              6 -> start_time = ProtoAdapter.DURATION.decode(reader)
              7 -> end_time = ProtoAdapter.DURATION.decode(reader)
              // Each occurrence of tag 8 appends one chunk, so the list keeps the order the chunks
              // had on the wire.
              8 -> chunks.add(TranslationStreamDataChunk.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          // The mutable chunks list is copied by the constructor, so this local list can no longer
          // affect the result.
          return ObtainTranslationStreamDataResponse(
            stream_id = stream_id,
            translation_stream_id = translation_stream_id,
            sequence = sequence,
            segment = segment,
            tentative_mode = tentative_mode,
            start_time = start_time,
            end_time = end_time,
            chunks = chunks,
            unknownFields = unknownFields
          )
        }

        // Nested values are redacted by their own adapters and the unknown bytes are dropped. The
        // string, integer and enum fields are copied unchanged.
        override fun redact(value: ObtainTranslationStreamDataResponse): ObtainTranslationStreamDataResponse = value.copy(
          start_time = value.start_time?.let(ProtoAdapter.DURATION::redact),
          end_time = value.end_time?.let(ProtoAdapter.DURATION::redact),
          chunks = value.chunks.redactElements(TranslationStreamDataChunk.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

    @JvmField
    val CREATOR: Parcelable.Creator<ObtainTranslationStreamDataResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
