// Wire message ConfirmedMessage of albeza/protocol.proto: the server confirms appended events.
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ConfirmedMessage(
  unknownFields: ByteString
) : Message<ConfirmedMessage, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfirmedMessage) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "ConfirmedMessage{}"

  fun copy(unknownFields: ByteString): ConfirmedMessage =
      ConfirmedMessage(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfirmedMessage> = object : ProtoAdapter<ConfirmedMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConfirmedMessage::class, 
      "type.googleapis.com/deepl.pb.albeza.ConfirmedMessage", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      override fun encodedSize(value: ConfirmedMessage): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConfirmedMessage) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ConfirmedMessage) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ConfirmedMessage {
        val unknownFields = reader.forEachTag { tag ->
          reader.readUnknownField(tag)
        }
        return ConfirmedMessage(
          unknownFields = unknownFields
        )
      }

      override fun redact(value: ConfirmedMessage): ConfirmedMessage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
