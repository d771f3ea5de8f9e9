/*
 * Holds one chunk of audio for a stream as an immutable proto3 message, with a stream id and a
 * sequence number, handled through the Wire library. The companion ADAPTER does all the byte-level
 * work: encodedSize and both encode overloads write protobuf bytes, and decode rebuilds an
 * instance from them. CREATOR reuses ADAPTER, so a Parcel carries the protobuf form. A field equal
 * to its proto3 default is never written, and decode puts that default back, so an absent field
 * and a default one read the same. Changes go through copy, because newBuilder always throws.
 */
package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * unknownFields keeps the bytes of tags this class does not know, so they survive a decode
 * followed by a re-encode. sequence is an unsigned 64-bit value held in a signed Long, so values
 * above Long.MAX_VALUE read as negative. A negative value is still non-zero and is encoded.
 */
public class SupplyAudioStreamDataRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val sequence: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "audioChunk",
    schemaIndex = 2,
  )
  public val audio_chunk: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SupplyAudioStreamDataRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is part of equality, so two messages with the same known fields but different
   * unrecognised bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupplyAudioStreamDataRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (sequence != other.sequence) return false
    if (audio_chunk != other.audio_chunk) return false
    return true
  }

  /**
   * The hash is cached in the base class's hashCode field, where 0 means not yet computed, so a
   * message whose real hash is 0 is recomputed on every call. Every field is immutable, so the
   * cache cannot go stale.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + stream_id.hashCode()
    result = result * 37 + sequence.hashCode()
    result = result * 37 + audio_chunk.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    result += """sequence=$sequence"""
    result += """audio_chunk=$audio_chunk"""
    return result.joinToString(prefix = "SupplyAudioStreamDataRequest{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    stream_id: String = this.stream_id,
    sequence: Long = this.sequence,
    audio_chunk: ByteString = this.audio_chunk,
    unknownFields: ByteString = this.unknownFields,
  ): SupplyAudioStreamDataRequest = SupplyAudioStreamDataRequest(stream_id, sequence, audio_chunk,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SupplyAudioStreamDataRequest> = object :
        ProtoAdapter<SupplyAudioStreamDataRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupplyAudioStreamDataRequest::class, 
      "type.googleapis.com/deepl.pb.voice.SupplyAudioStreamDataRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      // This must match what encode writes: each non-default field costs a tag byte, a length
      // prefix where the type has one, and its payload, plus the raw unknown bytes. For example,
      // stream_id "abc" costs 5 bytes (tag, length, three characters), and sequence 5 costs 2 (tag
      // and one varint byte).
      override fun encodedSize(`value`: SupplyAudioStreamDataRequest): Int {
        var size = value.unknownFields.size
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.sequence != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.sequence)
        if (value.audio_chunk != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3,
            value.audio_chunk)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SupplyAudioStreamDataRequest) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sequence)
        if (value.audio_chunk != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.audio_chunk)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so this overload writes the fields
      // last-to-first, starting with the unknown bytes. The output order then matches the forward
      // encode: tag 1, tag 2, tag 3, then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: SupplyAudioStreamDataRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.audio_chunk != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.audio_chunk)
        if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sequence)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      // The locals start at the proto3 defaults and are overwritten as each tag is read, so a
      // repeated tag keeps its last value. forEachTag gathers every other tag, via
      // readUnknownField, into the returned unknownFields.
      override fun decode(reader: ProtoReader): SupplyAudioStreamDataRequest {
        var stream_id: String = ""
        var sequence: Long = 0L
        var audio_chunk: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> sequence = ProtoAdapter.UINT64.decode(reader)
            3 -> audio_chunk = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SupplyAudioStreamDataRequest(
          stream_id = stream_id,
          sequence = sequence,
          audio_chunk = audio_chunk,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknownFields; stream_id, sequence and the audio bytes are kept.
      override fun redact(`value`: SupplyAudioStreamDataRequest): SupplyAudioStreamDataRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SupplyAudioStreamDataRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
