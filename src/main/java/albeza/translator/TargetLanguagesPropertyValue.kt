/*
 * Holds a protobuf message that carries an ordered list of TargetLanguage entries under field 1.
 * It also keeps the bytes of any unrecognized fields, so they survive a decode and re-encode round
 * trip. The companion ADAPTER does all the wire work. Decode collects each field-1 occurrence into
 * the list and routes every other tag into unknownFields. encodedSize and both encode overloads
 * write the list under tag 1, followed by the preserved bytes. Instances cannot be changed in
 * place; copy and redact each return a new instance.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * List of languages to translate into
 */
public class TargetLanguagesPropertyValue(
  target_languages: List<TargetLanguage> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TargetLanguagesPropertyValue, Nothing>(ADAPTER, unknownFields) {
  /**
   * Repeated field: each element goes on the wire as its own tag-1 record, so a list of three
   * languages yields three tagged records in list order.
   */
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.TargetLanguage#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "targetLanguages",
    schemaIndex = 0,
  )
  public val target_languages: List<TargetLanguage> = immutableCopyOf("target_languages",
      target_languages)

  /**
   * Always throws; call copy to get a modified instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TargetLanguagesPropertyValue) return false
    // Unknown bytes take part in equality, so two values with equal lists but different
    // unrecognized fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (target_languages != other.target_languages) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class. A computed hash of exactly 0 cannot be told apart from
    // "not yet computed", so it is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + target_languages.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, which prints as "TargetLanguagesPropertyValue{}".
    if (target_languages.isNotEmpty()) result += """target_languages=$target_languages"""
    return result.joinToString(prefix = "TargetLanguagesPropertyValue{", separator = ", ", postfix =
        "}")
  }

  public fun copy(target_languages: List<TargetLanguage> = this.target_languages,
      unknownFields: ByteString = this.unknownFields): TargetLanguagesPropertyValue =
      TargetLanguagesPropertyValue(target_languages, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TargetLanguagesPropertyValue> = object :
        ProtoAdapter<TargetLanguagesPropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      TargetLanguagesPropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TargetLanguagesPropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: TargetLanguagesPropertyValue): Int = 
          value.unknownFields.size +
          TargetLanguage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.target_languages)

      public override fun encode(writer: ProtoWriter, `value`: TargetLanguagesPropertyValue) {
        TargetLanguage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.target_languages)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Writing unknownFields first therefore
      // puts them after the list in the final bytes, the same layout the forward encode above
      // produces.
      public override fun encode(writer: ReverseProtoWriter, `value`: TargetLanguagesPropertyValue)
          {
        writer.writeBytes(value.unknownFields)
        TargetLanguage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.target_languages)
      }

      public override fun decode(reader: ProtoReader): TargetLanguagesPropertyValue {
        val target_languages = mutableListOf<TargetLanguage>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record appends one element, so repeated entries pile up in wire order;
            // any other tag is kept as raw unknown bytes.
            1 -> target_languages.add(TargetLanguage.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TargetLanguagesPropertyValue(
          target_languages = target_languages,
          unknownFields = unknownFields
        )
      }

      // Redacts inside every element through the element adapter and drops all unknown bytes.
      public override fun redact(`value`: TargetLanguagesPropertyValue): TargetLanguagesPropertyValue =
          value.copy(
        target_languages = value.target_languages.redactElements(TargetLanguage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
