/*
 * Defines an empty protobuf message with no declared fields, which a session-creation call sends,
 * along with the Wire adapter that turns it into bytes and back and a Parcelable creator built on
 * that adapter. With no known fields, encoding, decoding, equality and hashing all act only on the
 * unknown-field bytes kept from decoding. Any fields a newer schema adds therefore survive a round
 * trip unchanged.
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
 * The default of empty unknown fields lets callers build a request with no arguments, and such a
 * request encodes to zero bytes.
 */
class CreateVoiceSessionRequest(
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateVoiceSessionRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances must come from the constructor or from copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin"
      )

  public fun copy(unknownFields: ByteString): CreateVoiceSessionRequest = CreateVoiceSessionRequest(unknownFields)

  /**
   * Two requests are equal only when their preserved unknown-field bytes match, since there is
   * nothing else to compare.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateVoiceSessionRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "CreateVoiceSessionRequest{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateVoiceSessionRequest> = object :
        ProtoAdapter<CreateVoiceSessionRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateVoiceSessionRequest::class, 
      "type.googleapis.com/deepl.pb.voice.adapter.app.CreateVoiceSessionRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/adapter_app.proto"
    ) {
      // The size is just the length of the carried unknown bytes, so a default request reports 0.
      public override fun encodedSize(`value`: CreateVoiceSessionRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CreateVoiceSessionRequest): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CreateVoiceSessionRequest): Unit {
        writer.writeBytes(value.unknownFields)
      }

      // Reads tags until nextTag returns -1 at the end of the message. Every tag is unknown here,
      // so each field is stored into the buffer that endMessageAndGetUnknownFields returns.
      public override fun decode(reader: ProtoReader): CreateVoiceSessionRequest {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return CreateVoiceSessionRequest(unknownFields)
      }

      // Redaction drops the unknown bytes, which leaves an instance equal to a default request.
      public override fun redact(`value`: CreateVoiceSessionRequest): CreateVoiceSessionRequest = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are read by decoding with ADAPTER, so this creator follows the same layout as the
     * wire format.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CreateVoiceSessionRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
