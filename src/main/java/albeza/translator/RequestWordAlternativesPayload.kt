/*
 * Wraps a single optional WordAlternativesFlowId at tag 1 as a proto3 message and keeps any other
 * tags as raw bytes in unknownFields. Reading and writing go only through the companion ADAPTER.
 * Its encodedSize must count exactly what encode writes: tag 1 when present, plus the unknown
 * bytes. The equals, hashCode and copy methods all treat those bytes as part of the value.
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

class RequestWordAlternativesPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.WordAlternativesFlowId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "flowId",
    schemaIndex = 0
  )
  val flow_id: WordAlternativesFlowId? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RequestWordAlternativesPayload, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestWordAlternativesPayload) return false
    if (unknownFields != other.unknownFields) return false
    if (flow_id != other.flow_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, with unknownFields hashing to 5 and no flow_id, the result is 5 * 37 + 0 =
      // 185, which is then cached.
      result = result * 37 + (flow_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only a present flow_id is listed, so a message with no flow_id prints as the prefix followed
    // directly by the closing brace.
    if (flow_id != null) result += """flow_id=$flow_id"""
    return result.joinToString(prefix = "RequestWordAlternativesAnnotationPayload{", separator =
        ", ", postfix = "}")
  }

  /**
   * Both arguments are required, so callers must pass the current unknownFields along to keep
   * them.
   */
  fun copy(flow_id: WordAlternativesFlowId?, unknownFields: ByteString):
      RequestWordAlternativesPayload = RequestWordAlternativesPayload(flow_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RequestWordAlternativesPayload> = object : ProtoAdapter<RequestWordAlternativesPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestWordAlternativesPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.RequestWordAlternativesAnnotationPayload", 
      PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: RequestWordAlternativesPayload): Int {
        var size = value.unknownFields.size
        // A null flow_id adds nothing, so a message with no field and no unknown bytes has size 0.
        if (value.flow_id != null) size += WordAlternativesFlowId.ADAPTER.encodedSizeWithTag(1,
            value.flow_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RequestWordAlternativesPayload) {
        if (value.flow_id != null) WordAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1,
            value.flow_id)
        // Written last so these bytes follow tag 1, matching the order that the reverse-writer
        // path produces.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RequestWordAlternativesPayload) {
        writer.writeBytes(value.unknownFields)
        if (value.flow_id != null) WordAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1,
            value.flow_id)
      }

      override fun decode(reader: ProtoReader): RequestWordAlternativesPayload {
        var flow_id: WordAlternativesFlowId? = null
        // forEachTag reads until the end of this message and returns whatever bytes
        // readUnknownField collected for tags other than 1.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> flow_id = WordAlternativesFlowId.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RequestWordAlternativesPayload(
          flow_id = flow_id,
          unknownFields = unknownFields
        )
      }

      // Returns a new message built through copy; the input message is left unchanged.
      override fun redact(value: RequestWordAlternativesPayload): RequestWordAlternativesPayload =
          value.copy(
        flow_id = value.flow_id?.let(WordAlternativesFlowId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
