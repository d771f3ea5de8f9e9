/*
 * Defines the empty protobuf reply to a session-removal call, together with its Wire adapter and
 * its Parcelable creator. With no declared fields, the only state is the unknown-field bytes kept
 * from decoding, and those bytes alone drive size, encoding, equality and hashing. An instance
 * built from empty bytes encodes to zero bytes.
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
import okio.ByteString

/**
 * unknownFields has no default, unlike in CreateVoiceSessionRequest, so callers must always pass a
 * ByteString.
 */
public class RemoveVoiceSessionResponse(
    unknownFields: ByteString
) : AndroidMessage<RemoveVoiceSessionResponse, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin"
      )

  public fun copy(unknownFields: ByteString): RemoveVoiceSessionResponse = RemoveVoiceSessionResponse(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemoveVoiceSessionResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash depends only on the unknown bytes, consistent with equals, and it is not stored in
   * the inherited cache field.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no contents, so the output never includes unknown bytes.
   */
  public override fun toString(): String = "RemoveVoiceSessionResponse{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RemoveVoiceSessionResponse> = object :
        ProtoAdapter<RemoveVoiceSessionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RemoveVoiceSessionResponse::class, 
      "type.googleapis.com/deepl.pb.voice.adapter.app.RemoveVoiceSessionResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/adapter_app.proto"
    ) {
      public override fun encodedSize(`value`: RemoveVoiceSessionResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RemoveVoiceSessionResponse): Unit {
        writer.writeBytes(value.unknownFields)
      }

      // There is nothing but unknown bytes to write, so the reverse writer needs no special
      // ordering.
      public override fun encode(writer: ReverseProtoWriter, `value`: RemoveVoiceSessionResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      // Walks the tags by hand until -1 and sends each one to readUnknownField.
      // endMessageAndGetUnknownFields then closes the message opened by beginMessage and hands
      // back the bytes gathered.
      public override fun decode(reader: ProtoReader): RemoveVoiceSessionResponse {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return RemoveVoiceSessionResponse(unknownFields)
      }

      // Redacting yields a reply with empty unknown bytes, which is equal to any other such reply.
      public override fun redact(`value`: RemoveVoiceSessionResponse): RemoveVoiceSessionResponse =
          value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<RemoveVoiceSessionResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
