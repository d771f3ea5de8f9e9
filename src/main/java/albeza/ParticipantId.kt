/*
 * Defines a Wire message with a single int32 field, value_, under tag 1; the schema declares it as
 * "value". As proto3 implicit presence requires, a value of 0 is neither sized nor written, and
 * decode starts from 0. An absent field and an explicit 0 therefore read back the same. Other tags
 * are kept as unknown bytes and written again on encode.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Identifies a participant by an integer value; zero is not written to the wire.
 */
class ParticipantId(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
  )
  val value_: Int,
  unknownFields: ByteString
) : Message<ParticipantId, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ParticipantId) return false
    if (unknownFields != other.unknownFields) return false
    // Two ids are equal only when both the value and the retained unknown bytes match.
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The value is always printed, even when it is 0.
    result += """value_=$value_"""
    return result.joinToString(prefix = "ParticipantId{", separator = ", ", postfix = "}")
  }

  /**
   * The defaults let a caller change one part, for example copy(value_ = 5) keeps the current
   * unknown fields.
   */
  fun copy(value_: Int = this.value_, unknownFields: ByteString = this.unknownFields):
      ParticipantId = ParticipantId(value_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ParticipantId> = object : ProtoAdapter<ParticipantId>(
      FieldEncoding.LENGTH_DELIMITED, 
      ParticipantId::class, 
      "type.googleapis.com/deepl.pb.albeza.ParticipantId", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      override fun encodedSize(value: ParticipantId): Int {
        var size = value.unknownFields.size
        // Skipping 0 keeps the default off the wire. For example, value_ = 1 costs one tag byte
        // plus one varint byte, for a size of 2. A negative value is sign-extended to a ten-byte
        // varint, for a size of 11.
        if (value.value_ != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ParticipantId) {
        // The same zero check as encodedSize keeps the written bytes equal to the computed size.
        if (value.value_ != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ParticipantId) {
        writer.writeBytes(value.unknownFields)
        // In reverse order, the unknown bytes go in first so that they end up after tag 1.
        if (value.value_ != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value_)
      }

      override fun decode(reader: ProtoReader): ParticipantId {
        // Starting at 0 lets a missing tag 1 decode as 0, and a repeated tag keeps the last value
        // read.
        var value_ = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ParticipantId(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared, and value_ is kept as it is.
      override fun redact(value: ParticipantId): ParticipantId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
