/*
 * Holds an optional TextUnitId as a proto3 message and converts it to and from protobuf bytes
 * through the companion ADAPTER. A null text_unit_id means the field is absent: encoding skips tag
 * 1 for it, and decoding leaves it null when tag 1 never appears. Bytes from unrecognised tags are
 * kept in unknownFields, written back out on encode and included in equality and hashing. The
 * nested value is encoded, decoded and redacted by TextUnitId.ADAPTER.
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
import okio.ByteString

class TextUnitAnnotationPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.TextUnitId#ADAPTER",
    jsonName = "textUnitId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val text_unit_id: TextUnitId? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TextUnitAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so instances are made only through the constructor, copy or
   * ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality depends on TextUnitId's own equals as well as on unknownFields.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextUnitAnnotationPayload) return false
    if (unknownFields != other.unknownFields) return false
    if (text_unit_id != other.text_unit_id) return false
    return true
  }

  /**
   * A null text_unit_id contributes 0, so the hash is unknownFields.hashCode() * 37 when the field
   * is absent. The result is cached in super.hashCode, where 0 means "not yet computed".
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (text_unit_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * When text_unit_id is null nothing is listed, and the result is just the class name in braces.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    text_unit_id?.let { result += """text_unit_id=$it""" }
    return result.joinToString(prefix = "TextUnitAnnotationPayload{", separator = ", ", postfix =
        "}")
  }

  /**
   * Passing null explicitly clears the nested identifier, while leaving the argument out keeps it.
   */
  fun copy(
    text_unit_id: TextUnitId? = this.text_unit_id,
    unknownFields: ByteString = this.unknownFields
  ): TextUnitAnnotationPayload = TextUnitAnnotationPayload(text_unit_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextUnitAnnotationPayload> = object :
        ProtoAdapter<TextUnitAnnotationPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextUnitAnnotationPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TextUnitAnnotationPayload", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      // The null check mirrors encode, so the computed size and the written bytes agree.
      override fun encodedSize(value: TextUnitAnnotationPayload): Int {
        var size = value.unknownFields.size
        if (value.text_unit_id != null) size += TextUnitId.ADAPTER.encodedSizeWithTag(1,
            value.text_unit_id)
        return size
      }

      // The nested message goes out under tag 1 ahead of the unknown bytes.
      override fun encode(writer: ProtoWriter, value: TextUnitAnnotationPayload) {
        if (value.text_unit_id != null) TextUnitId.ADAPTER.encodeWithTag(writer, 1,
            value.text_unit_id)
        writer.writeBytes(value.unknownFields)
      }

      // Since the reverse writer fills its output from the end, writing the unknown bytes first
      // places them after tag 1, the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TextUnitAnnotationPayload) {
        writer.writeBytes(value.unknownFields)
        if (value.text_unit_id != null) TextUnitId.ADAPTER.encodeWithTag(writer, 1,
            value.text_unit_id)
      }

      // If tag 1 appears more than once, the last decoded TextUnitId replaces the earlier ones.
      override fun decode(reader: ProtoReader): TextUnitAnnotationPayload {
        var text_unit_id: TextUnitId? = null
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> text_unit_id = TextUnitId.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return TextUnitAnnotationPayload(
          text_unit_id = text_unit_id,
          unknownFields = unknownFields
        )
      }

      // The nested identifier is redacted by its own adapter, null stays null, and unknownFields
      // is emptied.
      override fun redact(value: TextUnitAnnotationPayload): TextUnitAnnotationPayload =
          value.copy(
        text_unit_id = value.text_unit_id?.let(TextUnitId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
