/*
 * Carries an optional SourceLanguage at tag 1 of a proto3 message, together with any unrecognized
 * wire bytes held in unknownFields. During decode, the companion ADAPTER reads tag 1 and collects
 * all other tags. During encode, it writes tag 1 only when the value is non-null, and its redact
 * method strips the unknown bytes. The message class itself only compares, hashes and prints those
 * two values.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

class RequestedSourceLanguagePayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.SourceLanguage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceLanguage",
    schemaIndex = 0
  )
  val source_language: SourceLanguage? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RequestedSourceLanguagePayload, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call; there is no builder, so changed values come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestedSourceLanguagePayload) return false
    if (unknownFields != other.unknownFields) return false
    // Checked after unknownFields; both must match for the messages to be equal.
    if (source_language != other.source_language) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (source_language?.hashCode() ?: 0)
      // Stored in the base class, so later calls skip the computation as long as the result is
      // non-zero.
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (source_language != null) result += """source_language=$source_language"""
    return result.joinToString(prefix = "RequestedSourceLanguagePropertyValue{", separator =
        ", ", postfix = "}")
  }

  fun copy(source_language: SourceLanguage?, unknownFields: ByteString):
      RequestedSourceLanguagePayload = RequestedSourceLanguagePayload(source_language, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RequestedSourceLanguagePayload> = object : ProtoAdapter<RequestedSourceLanguagePayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestedSourceLanguagePayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.RequestedSourceLanguagePropertyValue", 
      PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: RequestedSourceLanguagePayload): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag counts the tag key plus the encoded source_language.
        if (value.source_language != null) size += SourceLanguage.ADAPTER.encodedSizeWithTag(1,
            value.source_language)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RequestedSourceLanguagePayload) {
        if (value.source_language != null) SourceLanguage.ADAPTER.encodeWithTag(writer, 1,
            value.source_language)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RequestedSourceLanguagePayload) {
        writer.writeBytes(value.unknownFields)
        // Written after unknownFields because this writer prepends, which leaves tag 1 ahead of
        // the unknown bytes in the output.
        if (value.source_language != null) SourceLanguage.ADAPTER.encodeWithTag(writer, 1,
            value.source_language)
      }

      override fun decode(reader: ProtoReader): RequestedSourceLanguagePayload {
        var source_language: SourceLanguage? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When tag 1 occurs more than once, the last decoded value is kept.
            1 -> source_language = SourceLanguage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Every tag other than 1 is kept in unknownFields, so its bytes are written back on the
        // next encode.
        return RequestedSourceLanguagePayload(
          source_language = source_language,
          unknownFields = unknownFields
        )
      }

      // Both the nested value and the unknown bytes are redacted, and the unknown bytes are
      // dropped as a whole rather than filtered.
      override fun redact(value: RequestedSourceLanguagePayload): RequestedSourceLanguagePayload =
          value.copy(
        source_language = value.source_language?.let(SourceLanguage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
