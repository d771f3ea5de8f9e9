/*
 * Holds a flow id and an ordered list of text-unit alternatives as a proto3 message, and converts
 * it to and from the protobuf wire format through the companion ADAPTER. The constructor passes
 * ADAPTER to Message, so sizing, encoding, decoding and redaction of each instance all go through
 * that one object. decode rebuilds an instance tag by tag and keeps unrecognised tags in
 * unknownFields, which encode writes back after the known fields. Instances are immutable, and
 * copy is how a changed one is derived.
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
 * flow_id is tag 1 and labelled OMIT_IDENTITY; for a message-typed proto3 field the identity is
 * null, and the adapter writes nothing in that case.
 */
public class ProvidedTextUnitAlternativesAnnotationPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.TextUnitAlternativesFlowId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "flowId",
    schemaIndex = 0,
  )
  public val flow_id: TextUnitAlternativesFlowId? = null,
  alternatives: List<TextUnitAlternative> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProvidedTextUnitAlternativesAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "albeza.translator.TextUnitAlternative#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Kept as an immutable copy of the constructor argument, so the mutable list built by decode, or
   * a list the caller goes on changing, cannot alter the message later.
   */
  public val alternatives: List<TextUnitAlternative> = immutableCopyOf("alternatives", alternatives)

  override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields take part too, so two payloads with equal flow_id and alternatives but different
   * preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProvidedTextUnitAlternativesAnnotationPayload) return false
    if (unknownFields != other.unknownFields) return false
    if (flow_id != other.flow_id) return false
    if (alternatives != other.alternatives) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not computed yet.
    var result = super.hashCode
    // Zero marks the hash as not yet computed, so a combination that really hashes to zero is
    // recomputed on each call. Example with made-up parts: an unknownFields hash of 1, a null
    // flow_id (0) and an alternatives hash of 1 give 1*37+0 = 37, then 37*37+1 = 1370.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (flow_id?.hashCode() ?: 0)
      result = result * 37 + alternatives.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (flow_id != null) result += """flow_id=$flow_id"""
    if (alternatives.isNotEmpty()) result += """alternatives=$alternatives"""
    return result.joinToString(prefix =
        "ProvidedTextUnitAlternativesAnnotationPayload{", separator = ", ", postfix = "}")
  }

  public fun copy(
    flow_id: TextUnitAlternativesFlowId? = this.flow_id,
    alternatives: List<TextUnitAlternative> = this.alternatives,
    unknownFields: ByteString = this.unknownFields,
  ): ProvidedTextUnitAlternativesAnnotationPayload =
      ProvidedTextUnitAlternativesAnnotationPayload(flow_id, alternatives, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ProvidedTextUnitAlternativesAnnotationPayload> =
        object : ProtoAdapter<ProvidedTextUnitAlternativesAnnotationPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      ProvidedTextUnitAlternativesAnnotationPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.ProvidedTextUnitAlternativesAnnotationPayload", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(`value`: ProvidedTextUnitAlternativesAnnotationPayload): Int {
        var size = value.unknownFields.size
        // A null flow_id adds nothing, and an empty alternatives list adds zero bytes, so an empty
        // payload's size is only its unknown bytes.
        if (value.flow_id != null) size += TextUnitAlternativesFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
        size += TextUnitAlternative.ADAPTER.asRepeated().encodedSizeWithTag(2, value.alternatives)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ProvidedTextUnitAlternativesAnnotationPayload) {
        if (value.flow_id != null) TextUnitAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
        TextUnitAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.alternatives)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so these steps run in the
      // opposite order to the forward encode and still yield field 1, then field 2, then the
      // unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: ProvidedTextUnitAlternativesAnnotationPayload) {
        writer.writeBytes(value.unknownFields)
        TextUnitAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.alternatives)
        if (value.flow_id != null) TextUnitAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
      }

      override fun decode(reader: ProtoReader): ProvidedTextUnitAlternativesAnnotationPayload {
        var flow_id: TextUnitAlternativesFlowId? = null
        val alternatives = mutableListOf<TextUnitAlternative>()
        // forEachTag reads to the end of the message and returns the bytes captured by
        // readUnknownField; each tag 2 appends one element in wire order, and absent fields stay
        // null or empty.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> flow_id = TextUnitAlternativesFlowId.ADAPTER.decode(reader)
            2 -> alternatives.add(TextUnitAlternative.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ProvidedTextUnitAlternativesAnnotationPayload(
          flow_id = flow_id,
          alternatives = alternatives,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted by their own adapters, and unknownFields are dropped
      // entirely, so no unrecognised bytes survive in the redacted copy.
      override fun redact(`value`: ProvidedTextUnitAlternativesAnnotationPayload): ProvidedTextUnitAlternativesAnnotationPayload = value.copy(
        flow_id = value.flow_id?.let(TextUnitAlternativesFlowId.ADAPTER::redact),
        alternatives = value.alternatives.redactElements(TextUnitAlternative.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
