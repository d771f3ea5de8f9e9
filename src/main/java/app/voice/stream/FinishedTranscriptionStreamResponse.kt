/*
 * Holds one proto3 string, stream_id at tag 1, plus any unrecognised bytes, and converts it to and
 * from protobuf bytes through the companion ADAPTER. The empty string is the field's default:
 * sizing and writing skip it, and decode yields it when tag 1 is absent, so an empty id and a
 * missing id cannot be told apart after a round trip. CREATOR routes Parcel transport through the
 * same adapter.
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

public class FinishedTranscriptionStreamResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FinishedTranscriptionStreamResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(stream_id: String = this.stream_id, unknownFields: ByteString =
      this.unknownFields): FinishedTranscriptionStreamResponse =
      FinishedTranscriptionStreamResponse(stream_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinishedTranscriptionStreamResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
   * really is 0 is recomputed on every call. Fields are folded with multiplier 37, unknown bytes
   * first, so changing this order changes every hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // stream_id is always listed, even when empty, and is passed through sanitize before being
    // joined.
    result += """stream_id=${sanitize(stream_id)}"""
    return result.joinToString(prefix = "FinishedTranscriptionStreamResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FinishedTranscriptionStreamResponse> = object :
        ProtoAdapter<FinishedTranscriptionStreamResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinishedTranscriptionStreamResponse::class, 
      "type.googleapis.com/deepl.pb.voice.FinishedTranscriptionStreamResponse",
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(value: FinishedTranscriptionStreamResponse): Int {
        var size = value.unknownFields.size
        // For example, stream_id "abc" adds 5 bytes: one tag byte, one length byte and three text
        // bytes.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.stream_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FinishedTranscriptionStreamResponse) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to the forward
      // encode, unknown bytes first and then tag 1, which gives the same final byte layout.
      override fun encode(writer: ReverseProtoWriter, value: FinishedTranscriptionStreamResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override fun decode(reader: ProtoReader): FinishedTranscriptionStreamResponse {
        var streamId: String = ""
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If tag 1 appears more than once, the last value read wins.
            1 -> streamId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FinishedTranscriptionStreamResponse(
          stream_id = streamId,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Only the unknown bytes are dropped; stream_id is kept as it is.
      override fun redact(value: FinishedTranscriptionStreamResponse):
          FinishedTranscriptionStreamResponse = value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<FinishedTranscriptionStreamResponse> =
        AndroidMessage.Companion.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
