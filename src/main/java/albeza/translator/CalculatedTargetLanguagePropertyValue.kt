/*
 * Wraps an optional target language as a one-field proto3 message serialized by the companion
 * ADAPTER. A null target_language means the field is absent. The encoders skip it, the size count
 * leaves it out, and decode leaves it null when tag 1 never appears. Tags other than 1 are kept as
 * raw unknown fields. These take part in equals and hashCode and are written back on encode, so a
 * decode followed by an encode preserves them.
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

public class CalculatedTargetLanguagePropertyValue(
  target_language: TargetLanguage?,
  unknownFields: ByteString
) : Message<CalculatedTargetLanguagePropertyValue, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.TargetLanguage#ADAPTER",
    jsonName = "targetLanguage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  /**
   * Null is the field's default and is never written to the wire.
   */
  public val target_language: TargetLanguage? = target_language

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin, so copy is the way to change a field.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(target_language: TargetLanguage? = this.target_language, unknownFields: ByteString =
      this.unknownFields): CalculatedTargetLanguagePropertyValue =
      CalculatedTargetLanguagePropertyValue(target_language, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CalculatedTargetLanguagePropertyValue) return false
    if (unknownFields != other.unknownFields) return false
    if (target_language != other.target_language) return false
    return true
  }

  /**
   * Computed once and stored in the inherited hashCode slot, where 0 marks not computed, so a real
   * result of 0 is recomputed on each call. For example, with unknown-field hash h and a null
   * language, the result is h * 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (target_language?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With a null language the output is just the prefix and postfix, with nothing between them.
    if (target_language != null) result += """target_language=$target_language"""
    return result.joinToString(prefix = "CalculatedTargetLanguagePropertyValue{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CalculatedTargetLanguagePropertyValue> = object :
        ProtoAdapter<CalculatedTargetLanguagePropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      CalculatedTargetLanguagePropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.CalculatedTargetLanguagePropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      // Counts the unknown bytes, plus tag 1 with its length-prefixed nested body only when
      // present. This must agree with both encoders.
      override fun encodedSize(`value`: CalculatedTargetLanguagePropertyValue): Int {
        var size = value.unknownFields.size
        if (value.target_language != null) size +=
            TargetLanguage.ADAPTER.encodedSizeWithTag(1, value.target_language)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CalculatedTargetLanguagePropertyValue) {
        if (value.target_language != null)
            TargetLanguage.ADAPTER.encodeWithTag(writer, 1, value.target_language)
        writer.writeBytes(value.unknownFields)
      }

      // Writes back to front, so unknown bytes go in first here and end up after tag 1 in the
      // output, matching the forward encoder.
      override fun encode(writer: ReverseProtoWriter,
          `value`: CalculatedTargetLanguagePropertyValue) {
        writer.writeBytes(value.unknownFields)
        if (value.target_language != null)
            TargetLanguage.ADAPTER.encodeWithTag(writer, 1, value.target_language)
      }

      override fun decode(reader: ProtoReader): CalculatedTargetLanguagePropertyValue {
        var target_language: TargetLanguage? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> target_language = TargetLanguage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CalculatedTargetLanguagePropertyValue(
          target_language = target_language,
          unknownFields = unknownFields
        )
      }

      // Drops unknown fields and redacts the nested target language through its own adapter. A
      // null language stays null.
      override fun redact(`value`: CalculatedTargetLanguagePropertyValue):
          CalculatedTargetLanguagePropertyValue = value.copy(
        target_language = value.target_language?.let(TargetLanguage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
