/*
 * Holds an optional source language and the origin of that choice as an immutable proto3 message,
 * serialized by the companion ADAPTER. Encoding writes a field only when it differs from its
 * default, which is a null language or an UNSPECIFIED origin, so the size, forward and reverse
 * encoders must all apply the same checks. Decoding starts from those defaults and overwrites them
 * tag by tag. It keeps unrecognized tags and unknown origin numbers as unknown fields, which
 * equals, hashCode and encoding then carry along.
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

public class CalculatedSourceLanguagePropertyValue(
  source_language: SourceLanguage?,
  origin: CalculatedSourceLanguageOrigin,
  unknownFields: ByteString
) : Message<CalculatedSourceLanguagePropertyValue, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.SourceLanguage#ADAPTER",
    jsonName = "sourceLanguage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val source_language: SourceLanguage? = source_language

  @field:WireField(
    tag = 2,
    adapter = "albeza.translator.CalculatedSourceLanguageOrigin#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  /**
   * Origin is non-null, and UNSPECIFIED stands for absent on the wire, so an origin set to
   * UNSPECIFIED and one never set encode to the same bytes.
   */
  public val origin: CalculatedSourceLanguageOrigin = origin

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws and is hidden from Kotlin callers, so use copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(
    source_language: SourceLanguage? = this.source_language,
    origin: CalculatedSourceLanguageOrigin = this.origin,
    unknownFields: ByteString = this.unknownFields
  ): CalculatedSourceLanguagePropertyValue =
      CalculatedSourceLanguagePropertyValue(source_language, origin, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CalculatedSourceLanguagePropertyValue) return false
    if (unknownFields != other.unknownFields) return false
    if (source_language != other.source_language) return false
    if (origin != other.origin) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is stored in the inherited hashCode slot, and 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (source_language?.hashCode() ?: 0)
      result = result * 37 + origin.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * source_language is left out when null, but origin is always printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (source_language != null) result += """source_language=$source_language"""
    result += """origin=$origin"""
    return result.joinToString(prefix = "CalculatedSourceLanguagePropertyValue{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CalculatedSourceLanguagePropertyValue> = object :
        ProtoAdapter<CalculatedSourceLanguagePropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      CalculatedSourceLanguagePropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.CalculatedSourceLanguagePropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      // Must match encode byte for byte, because enclosing messages use this size for the length
      // prefix. It counts the unknown bytes as they are, plus each non-default field together with
      // its tag.
      override fun encodedSize(`value`: CalculatedSourceLanguagePropertyValue): Int {
        var size = value.unknownFields.size
        if (value.source_language != null) size +=
            SourceLanguage.ADAPTER.encodedSizeWithTag(1, value.source_language)
        if (value.origin !=
            CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED) size +=
            CalculatedSourceLanguageOrigin.ADAPTER.encodedSizeWithTag(2, value.origin)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CalculatedSourceLanguagePropertyValue) {
        if (value.source_language != null)
            SourceLanguage.ADAPTER.encodeWithTag(writer, 1, value.source_language)
        if (value.origin !=
            CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED)
            CalculatedSourceLanguageOrigin.ADAPTER.encodeWithTag(writer, 2, value.origin)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields are written in reverse: unknown bytes,
      // then tag 2, then tag 1. This gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter,
          `value`: CalculatedSourceLanguagePropertyValue) {
        writer.writeBytes(value.unknownFields)
        if (value.origin !=
            CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED)
            CalculatedSourceLanguageOrigin.ADAPTER.encodeWithTag(writer, 2, value.origin)
        if (value.source_language != null)
            SourceLanguage.ADAPTER.encodeWithTag(writer, 1, value.source_language)
      }

      override fun decode(reader: ProtoReader): CalculatedSourceLanguagePropertyValue {
        var source_language: SourceLanguage? = null
        var origin: CalculatedSourceLanguageOrigin =
            CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> source_language = SourceLanguage.ADAPTER.decode(reader)
            // An origin number outside 0..2 is not dropped. It is kept as a varint unknown field
            // under tag 2, and origin keeps its previous value, for example UNSPECIFIED if no
            // earlier tag 2 was read.
            2 -> try {
              origin = CalculatedSourceLanguageOrigin.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return CalculatedSourceLanguagePropertyValue(
          source_language = source_language,
          origin = origin,
          unknownFields = unknownFields
        )
      }

      // Clears unknown fields and redacts the nested language through its own adapter, leaving
      // null as null. Origin is copied unchanged.
      override fun redact(`value`: CalculatedSourceLanguagePropertyValue):
          CalculatedSourceLanguagePropertyValue = value.copy(
        source_language = value.source_language?.let(SourceLanguage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
