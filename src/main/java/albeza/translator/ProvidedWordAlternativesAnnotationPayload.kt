/*
 * Carries a word-level flow id and an ordered list of word alternatives as a proto3 message, with
 * the companion ADAPTER doing all wire-format work. The constructor hands ADAPTER to Message,
 * which ties each instance to it for serialization; field 1 is an optional nested message and
 * field 2 a repeated one. Decoding accepts fields in any tag order and keeps unknown tags as raw
 * bytes, which encoding appends after the known fields, so a message passed through unchanged
 * keeps them.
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

public class ProvidedWordAlternativesAnnotationPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.WordAlternativesFlowId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "flowId",
    schemaIndex = 0,
  )
  public val flow_id: WordAlternativesFlowId? = null,
  alternatives: List<WordAlternative> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProvidedWordAlternativesAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "albeza.translator.WordAlternative#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The constructor argument is stored as an immutable copy; copy passes its list back through
   * here as well.
   */
  public val alternatives: List<WordAlternative> = immutableCopyOf("alternatives", alternatives)

  /**
   * This always throws AssertionError, so new values must come from copy or from the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Field-by-field equality that includes the preserved unknown bytes; two lists match only with
   * equal elements in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProvidedWordAlternativesAnnotationPayload) return false
    if (unknownFields != other.unknownFields) return false
    if (flow_id != other.flow_id) return false
    if (alternatives != other.alternatives) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not computed yet.
    var result = super.hashCode
    // The result is cached in Message's hashCode slot, so the fields are combined at most once per
    // instance unless the combined value is itself zero.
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
    return result.joinToString(prefix = "ProvidedWordAlternativesAnnotationPayload{", separator =
        ", ", postfix = "}")
  }

  public fun copy(
    flow_id: WordAlternativesFlowId? = this.flow_id,
    alternatives: List<WordAlternative> = this.alternatives,
    unknownFields: ByteString = this.unknownFields,
  ): ProvidedWordAlternativesAnnotationPayload =
      ProvidedWordAlternativesAnnotationPayload(flow_id, alternatives, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER as a plain static field for Java callers. The arguments declare a
    // length-delimited message, this class, the type URL used when it is packed into Any, proto3
    // syntax, no identity value and the source .proto path.
    @JvmField
    public val ADAPTER: ProtoAdapter<ProvidedWordAlternativesAnnotationPayload> = object :
        ProtoAdapter<ProvidedWordAlternativesAnnotationPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      ProvidedWordAlternativesAnnotationPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.ProvidedWordAlternativesAnnotationPayload", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(`value`: ProvidedWordAlternativesAnnotationPayload): Int {
        var size = value.unknownFields.size
        if (value.flow_id != null) size += WordAlternativesFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
        // The repeated adapter adds one tag plus a length-prefixed body for each element, and
        // nothing for an empty list.
        size += WordAlternative.ADAPTER.asRepeated().encodedSizeWithTag(2, value.alternatives)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ProvidedWordAlternativesAnnotationPayload) {
        if (value.flow_id != null) WordAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
        WordAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.alternatives)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, so the unknown bytes go first here in order to end up last in the
      // output.
      override fun encode(writer: ReverseProtoWriter,
          `value`: ProvidedWordAlternativesAnnotationPayload) {
        writer.writeBytes(value.unknownFields)
        WordAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.alternatives)
        if (value.flow_id != null) WordAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
      }

      override fun decode(reader: ProtoReader): ProvidedWordAlternativesAnnotationPayload {
        var flow_id: WordAlternativesFlowId? = null
        val alternatives = mutableListOf<WordAlternative>()
        // A tag 2 appends to the list on each occurrence; any tag other than 1 or 2 is read as an
        // unknown field and kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> flow_id = WordAlternativesFlowId.ADAPTER.decode(reader)
            2 -> alternatives.add(WordAlternative.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ProvidedWordAlternativesAnnotationPayload(
          flow_id = flow_id,
          alternatives = alternatives,
          unknownFields = unknownFields
        )
      }

      // Redacts flow_id and each alternative with their adapters and clears unknownFields.
      override fun redact(`value`: ProvidedWordAlternativesAnnotationPayload): ProvidedWordAlternativesAnnotationPayload = value.copy(
        flow_id = value.flow_id?.let(WordAlternativesFlowId.ADAPTER::redact),
        alternatives = value.alternatives.redactElements(WordAlternative.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed for Java serialization of the message; changing it stops instances serialized earlier
    // from deserializing.
    private const val serialVersionUID: Long = 0L
  }
}
