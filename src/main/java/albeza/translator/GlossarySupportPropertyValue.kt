/*
 * Represents a proto3 message with no declared fields, whose only state is the raw bytes of
 * whatever tags a decoded message carried. The companion ADAPTER reads every tag as an unknown
 * field and writes those bytes back unchanged, so a decoded value re-encodes to the same bytes.
 * Equality and hashing depend on those bytes alone, and redact returns an instance equal to the
 * default one.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GlossarySupportPropertyValue(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GlossarySupportPropertyValue, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): GlossarySupportPropertyValue =
      GlossarySupportPropertyValue(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossarySupportPropertyValue) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, this hash is not cached; hashing the byte string is the whole
   * computation, so an instance with no unknown fields hashes as ByteString.EMPTY does.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown fields are never listed, so the result is always GlossarySupportPropertyValue{}
   * whatever bytes are held.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "GlossarySupportPropertyValue{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GlossarySupportPropertyValue> = object :
        ProtoAdapter<GlossarySupportPropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossarySupportPropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.GlossarySupportPropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: GlossarySupportPropertyValue): Int {
        // The size is exactly the stored unknown bytes; a default instance encodes to 0 bytes,
        // which is a valid empty message.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GlossarySupportPropertyValue) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GlossarySupportPropertyValue) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GlossarySupportPropertyValue {
        // Passing readUnknownField for every tag collects all of them, and the returned ByteString
        // is what encode later writes out.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GlossarySupportPropertyValue(
          unknownFields = unknownFields
        )
      }

      // With no declared fields, dropping the unknown bytes leaves an instance equal to
      // GlossarySupportPropertyValue().
      override fun redact(value: GlossarySupportPropertyValue): GlossarySupportPropertyValue  =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
