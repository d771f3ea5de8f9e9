/*
 * Carries the session_id named by a session-removal call, as a proto3 message with that one string
 * at tag 1 plus preserved unknown fields. Both constructor parameters have defaults, so a bare
 * constructor call yields an empty id and no unknown bytes, and it encodes to nothing at all. The
 * companion ADAPTER does the size, write, read and redact steps. The Parcelable creator reuses
 * that adapter, so parcelling goes through the same encoding.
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

public class RemoveVoiceSessionRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sessionId",
        schemaIndex = 0,
    )
    public val session_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RemoveVoiceSessionRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin"
      )

  /**
   * Returns a new instance, taking any field left out from this one.
   */
  public fun copy(session_id: String = this.session_id, unknownFields: ByteString = this.unknownFields):
      RemoveVoiceSessionRequest = RemoveVoiceSessionRequest(session_id, unknownFields)

  /**
   * Compares the unknown bytes first and then session_id, and both must match.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemoveVoiceSessionRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (session_id != other.session_id) return false
    return true
  }

  /**
   * The hash is computed once and stored in the inherited field. A result of 0 cannot be told
   * apart from "not yet computed", so it is recomputed each time.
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

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """session_id=${sanitize(session_id)}"""
    return result.joinToString(prefix = "RemoveVoiceSessionRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RemoveVoiceSessionRequest> = object :
        ProtoAdapter<RemoveVoiceSessionRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RemoveVoiceSessionRequest::class, 
      "type.googleapis.com/deepl.pb.voice.adapter.app.RemoveVoiceSessionRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/adapter_app.proto"
    ) {
      // Mirrors encode: the unknown bytes always count, and field 1 counts only when non-empty.
      // Example: a 300-character ASCII id takes 1 tag byte, 2 length-varint bytes and 300 data
      // bytes, 303 in all.
      public override fun encodedSize(`value`: RemoveVoiceSessionRequest): Int {
        var size = value.unknownFields.size
        if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.session_id)
        return size
      }

      // Writes field 1 ahead of the unknown bytes, so a re-encoded message puts the known field
      // first whatever order the fields arrived in.
      public override fun encode(writer: ProtoWriter, `value`: RemoveVoiceSessionRequest): Unit {
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: RemoveVoiceSessionRequest):
          Unit {
        // This writer prepends, so the unknown bytes go in first in order to end up last.
        writer.writeBytes(value.unknownFields)
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
      }

      // forEachTag opens and closes the message itself and returns the unknown fields collected
      // from every tag other than 1.
      public override fun decode(reader: ProtoReader): RemoveVoiceSessionRequest {
        var session_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> session_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RemoveVoiceSessionRequest(
          session_id = session_id,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the id, so a redacted request still names the same session.
      public override fun redact(`value`: RemoveVoiceSessionRequest): RemoveVoiceSessionRequest =
          value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<RemoveVoiceSessionRequest> = 
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
