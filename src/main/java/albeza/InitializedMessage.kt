/*
 * Defines a Wire protocol buffer message with no declared fields, so every tag it reads is kept in
 * unknownFields and written back unchanged. Decoding, encoding, size, equality and hashing all
 * depend on those retained bytes alone.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Message without fields; it only carries unknown fields.
 */
class InitializedMessage(
  unknownFields: ByteString
) : Message<InitializedMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances are made through the constructor or copy rather than a builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InitializedMessage) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Matches equals, which compares nothing but unknownFields, so equal messages hash alike.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "InitializedMessage{}"

  fun copy(unknownFields: ByteString): InitializedMessage =
      InitializedMessage(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InitializedMessage> = object : ProtoAdapter<InitializedMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      InitializedMessage::class, 
      "type.googleapis.com/deepl.pb.albeza.InitializedMessage", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      override fun encodedSize(value: InitializedMessage): Int {
        // The size is just the retained bytes, for example 3 unknown bytes give 3, and an empty
        // message gives 0.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: InitializedMessage) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: InitializedMessage) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InitializedMessage {
        // No tag is recognised here, so each one falls through to readUnknownField and is
        // collected into the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          reader.readUnknownField(tag)
        }
        return InitializedMessage(
          unknownFields = unknownFields
        )
      }

      // Redaction drops all retained bytes, leaving a message that encodes to zero bytes.
      override fun redact(value: InitializedMessage): InitializedMessage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
