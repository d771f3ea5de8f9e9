/*
 * Holds a username and a password as an immutable proto3 message, with conversion to and from wire
 * bytes and Android parcels. The companion ADAPTER does all encoding and decoding. Empty strings
 * are never written. Unread tags are kept as raw bytes in unknownFields and written back after the
 * known fields. equals and hashCode compare and mix unknownFields together with both strings, so
 * two messages that differ only in unread bytes are unequal.
 */
package com.norlazo.mobiletranslator.model.proto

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
 * The fields use tags 1 and 2, and any other tag found on decode is kept in unknownFields.
 */
@Suppress("DEPRECATION")
public class BasicAuthCredentials(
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
) : AndroidMessage<BasicAuthCredentials, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each omitted argument keeps the current value, unknownFields included.
   */
  public fun copy(
    username: String = this.username,
    password: String = this.password,
    unknownFields: ByteString = this.unknownFields,
  ): BasicAuthCredentials = BasicAuthCredentials(username, password, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BasicAuthCredentials) return false
    if (unknownFields != other.unknownFields) return false
    if (username != other.username) return false
    if (password != other.password) return false
    return true
  }

  /**
   * The value is stored in super.hashCode on first use; 0 means not yet computed, so a true hash
   * of 0 is recomputed on every call.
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
    return result.joinToString(prefix = "BasicAuthCredentials{", separator = ", ", postfix = "}")
  }

  /**
   * This always throws, so copy is the way to change a field.
   */
  @Deprecated("Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BasicAuthCredentials> = object : ProtoAdapter<BasicAuthCredentials>(
      FieldEncoding.LENGTH_DELIMITED, 
      BasicAuthCredentials::class, 
      "type.googleapis.com/BasicAuthCredentials", 
      Syntax.PROTO_3, 
      null, 
      "login_settings.proto"
    ) {
      public override fun encodedSize(value: BasicAuthCredentials): Int {
        var size = value.unknownFields.size
        // This must skip the same fields as encode, or a length prefix built from it would be
        // wrong; username "bob" adds 1 tag byte + 1 length byte + 3 = 5.
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.username)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.password)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: BasicAuthCredentials) {
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so the fields are written in reverse to
      // give the forward order: tag 1, tag 2, then unknownFields.
      public override fun encode(writer: ReverseProtoWriter, value: BasicAuthCredentials) {
        writer.writeBytes(value.unknownFields)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
      }

      public override fun decode(reader: ProtoReader): BasicAuthCredentials {
        var username: String = ""
        var password: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the value read earlier, so the last one wins.
            1 -> username = ProtoAdapter.STRING.decode(reader)
            2 -> password = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields absent from the input keep "", matching how an empty field is never encoded.
        return BasicAuthCredentials(
          username = username,
          password = password,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped; username and password are copied unchanged.
      public override fun redact(value: BasicAuthCredentials): BasicAuthCredentials =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are built and read through ADAPTER, so they follow the same rules as wire encoding
    // and decoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<BasicAuthCredentials> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
