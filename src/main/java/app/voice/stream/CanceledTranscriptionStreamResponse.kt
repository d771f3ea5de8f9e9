/*
 * Holds a protobuf message made of a stream id and an optional ApplicationMessage, and converts it
 * to and from the proto3 wire format through the ADAPTER in its companion. Decoding fills the two
 * fields from tags 1 and 2 and keeps every other tag as raw unknownFields bytes. Encoding writes
 * those bytes back, so they survive a round trip. Equality, hashing and copy all include the
 * unknown bytes. The Parcelable CREATOR reuses ADAPTER, so parceling goes through the same wire
 * encoding.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * stream_id is never null, and its proto3 default is the empty string, which is left off the wire.
 * error_message is null when tag 2 was absent from the decoded bytes.
 */
class CanceledTranscriptionStreamResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "streamId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val stream_id: String,
  @field:WireField(
    tag = 2,
    adapter = "app.voice.stream.ApplicationMessage#ADAPTER",
    jsonName = "errorMessage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val error_message: ApplicationMessage?,
  unknownFields: ByteString,
) : AndroidMessage<CanceledTranscriptionStreamResponse,
    Nothing>(ADAPTER, unknownFields) {
  /**
   * Returns a new instance with the same unknownFields unless they are replaced, so a copy still
   * encodes any unknown tags the original carried.
   */
  public fun copy(
    stream_id: String = this.stream_id,
    error_message: ApplicationMessage? = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): CanceledTranscriptionStreamResponse =
      CanceledTranscriptionStreamResponse(stream_id, error_message, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CanceledTranscriptionStreamResponse) return false
    // Unknown bytes take part in equality, so two messages with the same stream_id and
    // error_message but different preserved unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (error_message != other.error_message) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 there means not yet computed, so a message whose
    // real hash is 0 recomputes it on every call. Each field is folded in as result * 37 + its
    // hash, and a null error_message counts as 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + (error_message?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Always throws, so a changed instance has to come from copy.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // stream_id is always listed, even when empty, and goes through sanitize; error_message is
    // added only when it is non-null.
    result += """stream_id=${sanitize(stream_id)}"""
    if (error_message != null) result += """error_message=$error_message"""
    return result.joinToString(prefix = "CanceledTranscriptionStreamResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CanceledTranscriptionStreamResponse> = object :
        ProtoAdapter<CanceledTranscriptionStreamResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CanceledTranscriptionStreamResponse::class, 
      "type.googleapis.com/deepl.pb.voice.CanceledTranscriptionStreamResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      public override fun encodedSize(`value`: CanceledTranscriptionStreamResponse): Int {
        var size = value.unknownFields.size
        // Proto3 identity rule: an empty stream_id adds nothing. A message with stream_id "", no
        // error_message and no unknown bytes therefore has size 0.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.error_message != null) size += ApplicationMessage.ADAPTER.encodedSizeWithTag(2,
            value.error_message)
        return size
      }

      public override fun encode(writer: ProtoWriter,
          `value`: CanceledTranscriptionStreamResponse) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 2,
            value.error_message)
        // Known fields are written in ascending tag order, and the preserved unknown bytes follow
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: CanceledTranscriptionStreamResponse) {
        // ReverseProtoWriter fills its buffer from the end, so these calls run in the opposite
        // order of the forward encode. The resulting byte layout is the same: tag 1, then tag 2,
        // then the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 2,
            value.error_message)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      public override fun decode(reader: ProtoReader): CanceledTranscriptionStreamResponse {
        // Starting from the proto3 defaults makes an absent tag decode to an empty stream_id or a
        // null error_message.
        var stream_id: String = ""
        var error_message: ApplicationMessage? = null
        // forEachTag returns the bytes of every tag passed to readUnknownField. If a known tag
        // repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> error_message = ApplicationMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CanceledTranscriptionStreamResponse(
          stream_id = stream_id,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Only the nested error_message is redacted, through its own adapter, and the unknown bytes
      // are dropped; stream_id is kept as it is.
      public override fun redact(`value`: CanceledTranscriptionStreamResponse):
          CanceledTranscriptionStreamResponse = value.copy(
        error_message = value.error_message?.let(ApplicationMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The Parcelable creator is built from ADAPTER, so unparceling decodes the same wire bytes
     * that encode produced.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CanceledTranscriptionStreamResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
