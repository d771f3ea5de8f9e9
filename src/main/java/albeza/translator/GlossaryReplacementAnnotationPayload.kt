/*
 * Holds one optional glossary entry as a proto3 message and converts it to and from the protobuf
 * wire format through the companion ADAPTER, which is handed to the Message base class at
 * construction. Decoding fills the entry from tag 1 and keeps every other tag as raw unknown-field
 * bytes. Encoding writes those bytes back after the entry, so such data survives a round trip.
 * Instances are immutable: copy produces changed versions, and redact strips the unknown bytes and
 * redacts the nested entry.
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

class GlossaryReplacementAnnotationPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.GlossaryEntry#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val replacement: GlossaryEntry? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GlossaryReplacementAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so changed instances must come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    replacement: GlossaryEntry? = this.replacement,
    unknownFields: ByteString = this.unknownFields,
  ): GlossaryReplacementAnnotationPayload =
      GlossaryReplacementAnnotationPayload(replacement, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryReplacementAnnotationPayload) return false
    if (unknownFields != other.unknownFields) return false
    if (replacement != other.replacement) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed; a combination
    // that really hashes to 0 is recomputed on every call but stays correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null entry contributes 0, so a payload without an entry hashes to
      // unknownFields.hashCode() * 37.
      result = result * 37 + (replacement?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (replacement != null) result += """replacement=$replacement"""
    return result.joinToString(prefix = "GlossaryReplacementAnnotationPayload{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GlossaryReplacementAnnotationPayload> = object :
        ProtoAdapter<GlossaryReplacementAnnotationPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossaryReplacementAnnotationPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.GlossaryReplacementAnnotationPayload", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: GlossaryReplacementAnnotationPayload): Int {
        var size = value.unknownFields.size
        // A null entry is left out entirely, so a payload with no entry and no unknown fields
        // measures 0 bytes.
        if (value.replacement != null) size +=
            GlossaryEntry.ADAPTER.encodedSizeWithTag(1, value.replacement)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GlossaryReplacementAnnotationPayload) {
        if (value.replacement != null) GlossaryEntry.ADAPTER.encodeWithTag(writer, 1,
            value.replacement)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GlossaryReplacementAnnotationPayload) {
        // The reverse writer fills its buffer from the end, so writing unknown fields first and
        // the entry second yields the same byte order as the forward encoder: entry first, then
        // unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.replacement != null) GlossaryEntry.ADAPTER.encodeWithTag(writer, 1,
            value.replacement)
      }

      override fun decode(reader: ProtoReader): GlossaryReplacementAnnotationPayload {
        var replacement: GlossaryEntry? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode overwrites the previous value and only
            // the last is kept.
            1 -> replacement = GlossaryEntry.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossaryReplacementAnnotationPayload(
          replacement = replacement,
          unknownFields = unknownFields
        )
      }

      // The nested entry is redacted through its own adapter, and the unknown fields are replaced
      // by an empty string of bytes because nothing here interprets them.
      override fun redact(value: GlossaryReplacementAnnotationPayload): GlossaryReplacementAnnotationPayload  =
          value.copy(
        replacement = value.replacement?.let(GlossaryEntry.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
