/*
 * Wraps a single proto3 string field, stored as value_ and declared as value in the schema, and
 * moves it to and from the protobuf wire format through the companion ADAPTER. The empty string is
 * the field's default: it is not written on encode, and after decode it cannot be told apart from
 * a missing field. Tags other than 1 are kept as raw bytes and written back after the string.
 * toString passes the string through the Wire library's sanitize helper.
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

class LanguageModel(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0,
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LanguageModel, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(value_: String = this.value_, unknownFields: ByteString = this.unknownFields):
      LanguageModel = LanguageModel(value_, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LanguageModel) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // An instance with no unknown fields hashes to ByteString.EMPTY.hashCode() * 37 +
      // value_.hashCode(); the result is cached in the base class unless it comes out as 0.
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "LanguageModel{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LanguageModel> = object : ProtoAdapter<LanguageModel>(
      FieldEncoding.LENGTH_DELIMITED, 
      LanguageModel::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.LanguageModel", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      override fun encodedSize(value: LanguageModel): Int {
        var size = value.unknownFields.size
        // For value_ "ab" this adds 4 bytes: one key byte for tag 1 with the length-delimited
        // type, one length byte holding 2, and the two UTF-8 bytes.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LanguageModel) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: LanguageModel) {
        writer.writeBytes(value.unknownFields)
        // Unknown bytes go first here because the reverse writer builds from the end, which gives
        // the same final order as the forward encoder.
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      override fun decode(reader: ProtoReader): LanguageModel {
        var value_: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier string, so the last one is kept.
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LanguageModel(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // The string is kept as it is; only the unknown fields are dropped.
      override fun redact(value: LanguageModel): LanguageModel  = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
