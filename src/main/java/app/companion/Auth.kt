// Wire message Auth of companiondata.proto: basic-auth credentials shown to the companion.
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
 * Holds a username and password as proto3 strings 1 and 2, both defaulting to empty, and extends
 * AndroidMessage so it can also travel in a Parcel. ADAPTER is the one codec: encodedSize and both
 * encoders omit empty strings, decode restores them as empty, and CREATOR parcels through the same
 * bytes. Unrecognised fields are kept as unknown bytes and written back after the known fields.
 */
public class Auth(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val username: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val password: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Auth, Nothing>(ADAPTER, unknownFields) {
  /**
   * Omitted arguments keep the current values, unknown bytes included.
   */
  public fun copy(
    username: String = this.username,
    password: String = this.password,
    unknownFields: ByteString = this.unknownFields,
  ): Auth = Auth(username, password, unknownFields)

  /**
   * Both strings and the unknown bytes must match for two instances to be equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Auth) return false
    if (unknownFields != other.unknownFields) return false
    if (username != other.username) return false
    if (password != other.password) return false
    return true
  }

  /**
   * Caches the hash in the superclass field, 0 meaning not yet computed. Example: unknown bytes
   * hashing to 1, username to 2 and password to 3 give (1*37+2)*37+3 = 1446.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + username.hashCode()
      result = result * 37 + password.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """username=${sanitize(username)}"""
    result += """password=${sanitize(password)}"""
    return result.joinToString(prefix = "Auth{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, so build instances with the constructor or copy.
   */
  @Deprecated("Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // The codec shared by encoding, decoding and parcelling.
    @JvmField
    public val ADAPTER: ProtoAdapter<Auth> = object : ProtoAdapter<Auth>(
      FieldEncoding.LENGTH_DELIMITED, 
      Auth::class, 
      "type.googleapis.com/Auth", 
      Syntax.PROTO_3, 
      null, 
      "companiondata.proto"
    ) {
      // Example: username "bob" with an empty password gives 1 tag byte, 1 length byte and 3 data
      // bytes, 5 in all, plus the unknown bytes.
      public override fun encodedSize(value: Auth): Int {
        var size = value.unknownFields.size
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.username)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.password)
        return size
      }

      // Field 1, then field 2, then the unknown bytes, in tag order.
      public override fun encode(writer: ProtoWriter, value: Auth) {
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter prepends, so writing unknown bytes, then password, then username yields
      // the same byte order as the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, value: Auth) {
        writer.writeBytes(value.unknownFields)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
      }

      // Both fields start empty, so a missing tag leaves an empty string; a repeated tag keeps the
      // last value read, and any other tag becomes unknown bytes.
      public override fun decode(reader: ProtoReader): Auth {
        var username: String = ""
        var password: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> username = ProtoAdapter.STRING.decode(reader)
            2 -> password = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Auth(
          username = username,
          password = password,
          unknownFields = unknownFields
        )
      }

      public override fun redact(value: Auth): Auth =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // AndroidMessage.newCreator decodes the parcel's bytes with ADAPTER, so a parcelled Auth uses
    // the same wire format as encode.
    @JvmField
    public val CREATOR: Parcelable.Creator<Auth> = AndroidMessage.newCreator(ADAPTER)

    // Fixed id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
