/*
 * Wraps the identifier of an autocompletion flow, a single proto3 string, in an immutable Wire
 * message. The companion ADAPTER converts it to and from protobuf bytes. Sizing and both encode
 * overloads skip an empty string. Decode keeps unrecognised tags in unknownFields, so they are
 * written back out when the message is encoded again. equals and hashCode cover both value_ and
 * those unknown bytes. Both constructor arguments are required, so callers must pass unknownFields
 * explicitly, for example ByteString.EMPTY.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/** Identifier of an interactive autocompletion flow. */
class AutocompletionFlowId(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0,
  )
  val value_: String,
  unknownFields: ByteString,
) : Message<AutocompletionFlowId, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so new instances come only from the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(value_: String = this.`value_`, unknownFields: ByteString = this.unknownFields): AutocompletionFlowId = AutocompletionFlowId(value_, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AutocompletionFlowId) return false
    if (unknownFields != other.unknownFields) return false
    if (this.value_ != other.value_) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 there means it has not been computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(this.value_)}"""
    return result.joinToString(prefix = "AutocompletionFlowId{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<AutocompletionFlowId> = object : ProtoAdapter<AutocompletionFlowId>(
      FieldEncoding.LENGTH_DELIMITED, 
      AutocompletionFlowId::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.AutocompletionFlowId", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: AutocompletionFlowId): Int {
        var size = `value`.unknownFields.size
        // For value_ "ab" this adds one key byte for tag 1, one length byte and two UTF-8 bytes, 4
        // in all; an empty string adds 0, matching what both encode overloads skip.
        if (`value`.`value_` != "") size += STRING.encodedSizeWithTag(1, `value`.`value_`)
        return size
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: AutocompletionFlowId) {
        // ReverseProtoWriter builds its output from the end, so writing unknownFields first puts
        // them after field 1, the same byte order the forward overload below produces.
        writer.writeBytes(`value`.unknownFields)
        if (`value`.`value_` != "") STRING.encodeWithTag(writer, 1, `value`.`value_`)
      }

      public override fun encode(writer: ProtoWriter, `value`: AutocompletionFlowId) {
        if (`value`.`value_` != "") STRING.encodeWithTag(writer, 1, `value`.`value_`)
        writer.writeBytes(`value`.unknownFields)
      }

      public override fun decode(reader: ProtoReader): AutocompletionFlowId {
        var value_: String = ""
        val token = reader.beginMessage()
        while (true) {
          // -1 signals the end of this message's bytes; if tag 1 occurs more than once, the last
          // value overwrites earlier ones.
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> value_ = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return AutocompletionFlowId(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // value_ stays unchanged; only the preserved unknown bytes are removed.
      public override fun redact(`value`: AutocompletionFlowId): AutocompletionFlowId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
