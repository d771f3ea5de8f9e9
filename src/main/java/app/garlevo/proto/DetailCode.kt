/*
 * Wraps a single proto3 string field whose Kotlin name is value_ while its schema name is value.
 * The companion adapter reads and writes it as tag 1. The empty string is the default: it is
 * omitted when encoding, and a decode that never sees tag 1 yields "". Unknown tags are carried in
 * unknownFields through decode and encode, and redaction drops only those.
 */
package app.garlevo.proto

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

public class DetailCode(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "value",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val value_: String,
  unknownFields: ByteString,
) : Message<DetailCode, Nothing>(ADAPTER, unknownFields) {
  /**
   * Equality covers both the string and the retained unknown bytes.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailCode) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  /**
   * The hash is cached in the base class's field. A hash that really comes out as 0 is recomputed
   * on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The string goes through Wire's sanitize before it is embedded, so characters in it cannot be
   * confused with the braces and commas of this format.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix="DetailCode{", separator=", ", postfix="}")
  }

  public fun copy(
    value_: String = this.value_,
    unknownFields: ByteString = this.unknownFields,
  ): DetailCode = DetailCode(value_, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DetailCode> = object : ProtoAdapter<DetailCode>(
      FieldEncoding.LENGTH_DELIMITED, 
      DetailCode::class, 
      "type.googleapis.com/deepl.pb.albeza.signalr.DetailCode", 
      Syntax.PROTO_3, 
      null, 
      "albeza/signalr_service.proto"
    ) {
      // For value_ = "ab", the size is 1 key byte plus 1 length byte plus 2 UTF-8 bytes, which is
      // 4, plus any unknown bytes. An empty value_ contributes 0.
      override fun encodedSize(`value`: DetailCode): Int {
        var size = value.unknownFields.size
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DetailCode) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DetailCode) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      // If tag 1 occurs more than once, the last string read wins.
      override fun decode(reader: ProtoReader): DetailCode {
        var value_: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DetailCode(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // value_ is left unchanged, so redaction here only clears the retained unknown bytes.
      override fun redact(`value`: DetailCode): DetailCode = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
