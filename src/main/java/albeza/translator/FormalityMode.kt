/*
 * Carries a single string under tag 1 as a proto3 message, with a companion ADAPTER that sizes,
 * encodes, decodes and redacts it. The constructor default and the decode starting value are the
 * same, so a value equal to that default is never written, and a missing tag decodes back to it.
 * Unknown tags are kept as raw bytes and written after the known field.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class FormalityMode(
  value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FormalityMode, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "value",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  /**
   * declaredName records the schema field name value, while the Kotlin property is value_.
   */
  public val value_: String = value_

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws and is hidden from Kotlin callers, so use copy instead.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(value_: String = this.value_, unknownFields: ByteString =
      this.unknownFields): FormalityMode = FormalityMode(value_, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FormalityMode) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  /**
   * Cached in the inherited hashCode slot, with 0 meaning not yet computed, so a real hash of 0 is
   * recomputed each time.
   */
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
    // value_ is always printed, even when unset, after passing through Wire's sanitize.
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "FormalityMode{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FormalityMode> = object :
        ProtoAdapter<FormalityMode>(
      FieldEncoding.LENGTH_DELIMITED, 
      FormalityMode::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.FormalityMode", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(`value`: FormalityMode): Int {
        var size = value.unknownFields.size
        // Adds the tag and the length-prefixed string only when value_ is non-empty, the same
        // check both encoders use, so the size matches the bytes written.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FormalityMode) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknown bytes first places them after
      // tag 1 in the output, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: FormalityMode) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      override fun decode(reader: ProtoReader): FormalityMode {
        var value_: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FormalityMode(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared. value_ passes through unchanged because its WireField
      // carries no redaction marking.
      override fun redact(`value`: FormalityMode): FormalityMode = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
