/*
 * Defines a proto3 request carrying one stream_id string. A Wire adapter sizes, encodes, decodes
 * and redacts it, and an Android Parcelable creator is built on that adapter. An empty stream_id
 * is the default: it is not written, and decoding a payload without tag 1 gives back an empty
 * string, so the two cannot be told apart on the wire.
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

class FinishAudioStreamRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "streamId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val stream_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<FinishAudioStreamRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Returns a new instance that keeps the stream id and unknown fields unless they are passed.
   */
  fun copy(stream_id: String = this.stream_id, unknownFields: ByteString = this.unknownFields): FinishAudioStreamRequest =
      FinishAudioStreamRequest(stream_id, unknownFields)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinishAudioStreamRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in super.hashCode with 0 as unset, as in ApplicationMessage; the value is
    // unknownFields.hashCode() * 37 plus stream_id.hashCode().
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
    // stream_id is always printed, even when empty, and passes through Wire's sanitize first.
    result += """stream_id=${sanitize(stream_id)}"""
    return result.joinToString(prefix = "FinishAudioStreamRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FinishAudioStreamRequest> = object : ProtoAdapter<FinishAudioStreamRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinishAudioStreamRequest::class, 
      "type.googleapis.com/deepl.pb.voice.FinishAudioStreamRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(value: FinishAudioStreamRequest): Int {
        var size = value.unknownFields.size
        // An empty id adds nothing; otherwise the size counts the tag, a length prefix and the
        // UTF-8 bytes of the string.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FinishAudioStreamRequest) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the unknown bytes are written first and end up after the
      // stream_id field.
      override fun encode(writer: ReverseProtoWriter, value: FinishAudioStreamRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override fun decode(reader: ProtoReader): FinishAudioStreamRequest {
        var stream_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last stream_id in the payload
            // wins.
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FinishAudioStreamRequest(
          stream_id = stream_id,
          unknownFields = unknownFields
        )
      }

      // Keeps the stream id and drops only the unknown fields.
      override fun redact(value: FinishAudioStreamRequest): FinishAudioStreamRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets Android parcel this request through the bytes produced by ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FinishAudioStreamRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
