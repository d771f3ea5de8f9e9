/*
 * Carries only an optional autocompletion flow id as a proto3 message, encoded and decoded by the
 * companion ADAPTER that the constructor passes to Message. Field 1 is written only when flow_id
 * is set, and decode keeps tags other than 1 as raw unknown bytes, which encode writes back after
 * it. With no flow id and no unknown bytes, the message encodes to zero bytes. copy is the way to
 * vary an instance, since newBuilder only throws.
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

public class RequestAutocompletionAnnotationPayload(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.AutocompletionFlowId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "flowId",
    schemaIndex = 0,
  )
  public val flow_id: AutocompletionFlowId? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestAutocompletionAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws AssertionError, so code that needs a changed payload must call copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestAutocompletionAnnotationPayload) return false
    // Unknown bytes are compared before flow_id, so payloads that differ only in preserved
    // unrecognised fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (flow_id != other.flow_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not computed yet.
    var result = super.hashCode
    // Computed once and cached in Message's hashCode slot; a null flow_id contributes 0, so the
    // result is then unknownFields.hashCode()*37.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (flow_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * With flow_id null, the list is empty and the output is just the prefix followed by the closing
   * brace.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (flow_id != null) result += """flow_id=$flow_id"""
    return result.joinToString(prefix = "RequestAutocompletionAnnotationPayload{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    flow_id: AutocompletionFlowId? = this.flow_id,
    unknownFields: ByteString = this.unknownFields,
  ): RequestAutocompletionAnnotationPayload =
      RequestAutocompletionAnnotationPayload(flow_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RequestAutocompletionAnnotationPayload> = object :
        ProtoAdapter<RequestAutocompletionAnnotationPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestAutocompletionAnnotationPayload::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.RequestAutocompletionAnnotationPayload", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      // The size is the unknown bytes plus, when flow_id is set, its tag and length-prefixed body;
      // the result matches what either encode writes.
      override fun encodedSize(`value`: RequestAutocompletionAnnotationPayload): Int {
        var size = value.unknownFields.size
        if (value.flow_id != null) size += AutocompletionFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RequestAutocompletionAnnotationPayload) {
        if (value.flow_id != null) AutocompletionFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so the unknown bytes are written first here
      // in order to land after field 1.
      override fun encode(writer: ReverseProtoWriter,
          `value`: RequestAutocompletionAnnotationPayload) {
        writer.writeBytes(value.unknownFields)
        if (value.flow_id != null) AutocompletionFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
      }

      override fun decode(reader: ProtoReader): RequestAutocompletionAnnotationPayload {
        var flow_id: AutocompletionFlowId? = null
        // flow_id stays null when tag 1 never appears; every other tag is read as an unknown field
        // and returned by forEachTag.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> flow_id = AutocompletionFlowId.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RequestAutocompletionAnnotationPayload(
          flow_id = flow_id,
          unknownFields = unknownFields
        )
      }

      // The flow id is redacted by its own adapter, and the unknown bytes are discarded.
      override fun redact(`value`: RequestAutocompletionAnnotationPayload): RequestAutocompletionAnnotationPayload = value.copy(
        flow_id = value.flow_id?.let(AutocompletionFlowId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed for Java serialization of the message; changing it breaks deserialization of instances
    // serialized earlier.
    private const val serialVersionUID: Long = 0L
  }
}
