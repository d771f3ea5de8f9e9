/*
 * Models the reply to a session-creation call as a proto3 message with one string, session_id at
 * tag 1, plus any unknown fields kept from decoding. The companion ADAPTER measures, writes and
 * reads that layout and also backs the Parcelable creator, while equals, hashCode and toString
 * depend on the same two values. An empty session_id is the proto3 default, so it is left off the
 * wire and decodes back as an empty string.
 */
package voice.adapter.app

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
 * session_id and unknownFields have no defaults here, so callers must pass both.
 */
class CreateVoiceSessionResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sessionId",
        schemaIndex = 0,
    )
    public val session_id: String,
    unknownFields: ByteString
) : AndroidMessage<CreateVoiceSessionResponse, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin"
      )

  /**
   * Any argument left unnamed is taken from this instance.
   */
  public fun copy(session_id: String = this.session_id, unknownFields: ByteString = this.unknownFields): CreateVoiceSessionResponse = CreateVoiceSessionResponse(session_id, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateVoiceSessionResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (session_id != other.session_id) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode slot, where 0 means not yet computed, so a value
   * whose hash works out to 0 is recomputed on every call. Example: an unknown-bytes hash h and an
   * id hash s give h*37 + s.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + session_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Passes session_id through sanitize before printing, and the unknown fields are not shown.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """session_id=${sanitize(session_id)}"""
    return result.joinToString(prefix = "CreateVoiceSessionResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateVoiceSessionResponse> = object :
        ProtoAdapter<CreateVoiceSessionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateVoiceSessionResponse::class, 
      "type.googleapis.com/deepl.pb.voice.adapter.app.CreateVoiceSessionResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/adapter_app.proto"
    ) {
      public override fun encodedSize(`value`: CreateVoiceSessionResponse): Int {
        var size = value.unknownFields.size
        // Example: the id "abc" adds one tag byte, one length byte and three data bytes, 5 in all,
        // while an empty id adds nothing.
        if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CreateVoiceSessionResponse): Unit {
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so the unknown bytes are written first
      // to end up after field 1, in the same order the forward encode produces.
      public override fun encode(writer: ReverseProtoWriter, `value`: CreateVoiceSessionResponse): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
      }

      // Starting at the proto3 default means a message lacking tag 1 yields an empty id. If tag 1
      // appears more than once, the last value read wins.
      public override fun decode(reader: ProtoReader): CreateVoiceSessionResponse {
        var session_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> session_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateVoiceSessionResponse(
          session_id = session_id,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps session_id and drops only the unknown bytes.
      public override fun redact(`value`: CreateVoiceSessionResponse): CreateVoiceSessionResponse = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateVoiceSessionResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
