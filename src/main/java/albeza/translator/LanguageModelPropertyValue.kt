/*
 * Carries an optional LanguageModel as a proto3 message field with the JSON name languageModel,
 * and moves it to and from the protobuf wire format through the companion ADAPTER. Encoding
 * delegates the nested message to LanguageModel.ADAPTER and then appends any unknown-field bytes
 * captured during decoding. Decoding reads tag 1 through the same adapter and keeps other tags
 * raw. Because the field is a message, null marks its absence, so a present but empty
 * LanguageModel stays distinct from null through a round trip.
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

class LanguageModelPropertyValue(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.LanguageModel#ADAPTER",
    jsonName = "languageModel",
    schemaIndex = 0,
  )
  val language_model: LanguageModel? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LanguageModelPropertyValue, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(language_model: LanguageModel? = this.language_model, unknownFields: ByteString =
      this.unknownFields): LanguageModelPropertyValue = LanguageModelPropertyValue(language_model,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LanguageModelPropertyValue) return false
    if (unknownFields != other.unknownFields) return false
    if (language_model != other.language_model) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // An absent model contributes 0; the combined value is cached in the base class field, where
      // 0 means not yet computed.
      result = result * 37 + (language_model?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (language_model != null) result += """language_model=$language_model"""
    return result.joinToString(prefix = "LanguageModelPropertyValue{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LanguageModelPropertyValue> = object :
        ProtoAdapter<LanguageModelPropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      LanguageModelPropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.LanguageModelPropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: LanguageModelPropertyValue): Int {
        var size = value.unknownFields.size
        // The size needs no null check because Wire's encodedSizeWithTag counts a null value as 0
        // bytes, just as encodeWithTag writes nothing for null.
        size += LanguageModel.ADAPTER.encodedSizeWithTag(1, value.language_model)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LanguageModelPropertyValue) {
        // A non-null but empty LanguageModel is still written, as one key byte plus a length byte
        // of 0, so 2 bytes.
        LanguageModel.ADAPTER.encodeWithTag(writer, 1, value.language_model)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: LanguageModelPropertyValue) {
        writer.writeBytes(value.unknownFields)
        // Writing in the order opposite to the forward encoder is what makes both encoders produce
        // identical bytes, since the reverse writer prepends.
        LanguageModel.ADAPTER.encodeWithTag(writer, 1, value.language_model)
      }

      override fun decode(reader: ProtoReader): LanguageModelPropertyValue {
        var language_model: LanguageModel? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier model, so only the last one is kept.
            1 -> language_model = LanguageModel.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LanguageModelPropertyValue(
          language_model = language_model,
          unknownFields = unknownFields
        )
      }

      // Redaction goes into the nested model, which keeps its string and loses only its own
      // unknown fields, and the unknown fields at this level are dropped as well.
      override fun redact(value: LanguageModelPropertyValue): LanguageModelPropertyValue  =
          value.copy(
        language_model = value.language_model?.let(LanguageModel.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
