/*
 * Holds one optional nested value at tag 1 of a proto3 message, plus any unrecognized bytes read
 * from the wire. Its companion ADAPTER does all encoding and decoding. Decode keeps tag 1 and
 * stores every other tag in unknownFields. Both encode paths write tag 1 only when it is non-null
 * and then replay those stored bytes, so fields unknown to this schema survive a decode and
 * re-encode.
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

class RequestTextUnitAlternativesPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.TextUnitAlternativesFlowId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "flowId",
    schemaIndex = 0
  )
  val flow_id: TextUnitAlternativesFlowId? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RequestTextUnitAlternativesPayload, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build instances with the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestTextUnitAlternativesPayload) return false
    // Unknown bytes count toward equality, so messages with equal flow_id values but different
    // extra wire data compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (flow_id != other.flow_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks the cached hash as not yet computed, so a value whose real hash is 0 is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (flow_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (flow_id != null) result += """flow_id=$flow_id"""
    return result.joinToString(prefix = "RequestTextUnitAlternativesAnnotationPayload{", separator =
        ", ", postfix = "}")
  }

  fun copy(flow_id: TextUnitAlternativesFlowId?, unknownFields: ByteString):
      RequestTextUnitAlternativesPayload = RequestTextUnitAlternativesPayload(flow_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RequestTextUnitAlternativesPayload> = object : ProtoAdapter<RequestTextUnitAlternativesPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestTextUnitAlternativesPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.RequestTextUnitAlternativesAnnotationPayload", 
      PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: RequestTextUnitAlternativesPayload): Int {
        // Starts from the stored unknown bytes, because encode always appends them unchanged after
        // the known field.
        var size = value.unknownFields.size
        if (value.flow_id != null) size += TextUnitAlternativesFlowId.ADAPTER.encodedSizeWithTag(1,
            value.flow_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RequestTextUnitAlternativesPayload) {
        if (value.flow_id != null) TextUnitAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1,
            value.flow_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RequestTextUnitAlternativesPayload) {
        // The reverse writer builds its output back to front, so writing unknownFields first puts
        // them after tag 1, the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.flow_id != null) TextUnitAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1,
            value.flow_id)
      }

      override fun decode(reader: ProtoReader): RequestTextUnitAlternativesPayload {
        var flow_id: TextUnitAlternativesFlowId? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value instead of merging with it.
            1 -> flow_id = TextUnitAlternativesFlowId.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RequestTextUnitAlternativesPayload(
          flow_id = flow_id,
          unknownFields = unknownFields
        )
      }

      // Clears all unknown bytes and redacts a present flow_id through its own adapter; a null
      // flow_id stays null.
      override fun redact(value: RequestTextUnitAlternativesPayload):
          RequestTextUnitAlternativesPayload = value.copy(
        flow_id = value.flow_id?.let(TextUnitAlternativesFlowId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
