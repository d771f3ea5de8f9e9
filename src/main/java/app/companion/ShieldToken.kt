// Wire message ShieldToken of companiondata.proto: the security-check token and when it expires.
package app.companion

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * An immutable proto3 message: a field equal to its default ("" or 0L) is not written, and
 * decoding reads a missing field back as that default, so the two cannot be told apart.
 * declaredName maps the Kotlin name value_ to the schema field value.
 */
public class ShieldToken(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "value",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val value_: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val expiresAtEpochMillis: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ShieldToken, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builds a new message with only the named fields replaced; unknownFields is carried over unless
   * passed, which is how redact drops it.
   */
  public fun copy(
    value_: String = this.value_,
    expiresAtEpochMillis: Long = this.expiresAtEpochMillis,
    unknownFields: ByteString = this.unknownFields,
  ): ShieldToken = ShieldToken(value_, expiresAtEpochMillis, unknownFields)

  /**
   * Compares the raw unknown bytes as well, so two tokens with the same value_ and expiry but
   * different unknown fields are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ShieldToken) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    if (expiresAtEpochMillis != other.expiresAtEpochMillis) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is computed once and stored in the superclass's hashCode property; each field is
    // folded in with a factor of 37, starting from unknownFields and then following declaration
    // order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      result = result * 37 + expiresAtEpochMillis.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize escapes characters such as commas and braces in the string, so the field list stays
    // readable; the expiry prints as its raw number.
    result += """value_=${sanitize(value_)}"""
    result += """expiresAtEpochMillis=$expiresAtEpochMillis"""
    return result.joinToString(prefix = "ShieldToken{", separator = ", ", postfix = "}")
  }

  @Deprecated("Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ShieldToken> = object : ProtoAdapter<ShieldToken>(
      FieldEncoding.LENGTH_DELIMITED, 
      ShieldToken::class, 
      "type.googleapis.com/ShieldToken", 
      Syntax.PROTO_3, 
      null, 
      "companiondata.proto"
    ) {
      // Must match encode byte for byte: a field counts only when encode writes it, plus the raw
      // unknown bytes. For example, value_ "ab" with expiry 0 gives 1 key byte, 1 length byte and
      // 2 data bytes, so 4.
      public override fun encodedSize(value: ShieldToken): Int {
        var size = value.unknownFields.size
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.value_)
        if (value.expiresAtEpochMillis != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.expiresAtEpochMillis)
        return size
      }

      // Writes field 1, then field 2, then the unknown bytes.
      public override fun encode(writer: ProtoWriter, value: ShieldToken) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        if (value.expiresAtEpochMillis != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expiresAtEpochMillis)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in the opposite order because this writer fills its buffer from the end, so the
      // output equals the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: ShieldToken) {
        writer.writeBytes(value.unknownFields)
        if (value.expiresAtEpochMillis != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expiresAtEpochMillis)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      // Both locals start at the defaults, so missing tags keep them. A repeated tag overwrites
      // the earlier one, so the last occurrence wins, and every other tag is kept raw in
      // unknownFields.
      public override fun decode(reader: ProtoReader): ShieldToken {
        var value_: String = ""
        var expiresAtEpochMillis: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            2 -> expiresAtEpochMillis = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ShieldToken(
          value_ = value_,
          expiresAtEpochMillis = expiresAtEpochMillis,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields; the token string and expiry stay unchanged.
      public override fun redact(value: ShieldToken): ShieldToken =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ShieldToken> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
