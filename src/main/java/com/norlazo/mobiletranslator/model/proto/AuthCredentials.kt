/*
 * Holds a username and password as a proto3 message that can be encoded, decoded and passed
 * through Android Parcels. The companion ADAPTER does all the wire-format work. Encoding skips
 * empty strings, and decoding starts from empty defaults, so a missing field and an empty field
 * look the same. Tags the decoder does not recognise are kept as unknownFields. equals, hashCode
 * and copy all carry those bytes along, so a decode followed by an encode keeps them, and CREATOR
 * parcels through the same adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Auth credentials made of a username and a password.
 */
class AuthCredentials(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val username: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val password: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AuthCredentials, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new instances come only from the constructor, copy or ADAPTER.decode.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AuthCredentials) return false
    // unknownFields count toward equality, so two messages with the same username and password but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (username != other.username) return false
    if (password != other.password) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means not yet computed. A hash
   * that really works out to 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + username.hashCode()
      result = result * 37 + password.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """username=${sanitize(username)}"""
    result += """password=${sanitize(password)}"""
    return result.joinToString(prefix = "AuthCredentials{", separator = ", ", postfix = "}")
  }

  fun copy(
    username: String = this.username,
    password: String = this.password,
    unknownFields: ByteString = this.unknownFields,
  ): AuthCredentials = AuthCredentials(username, password, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AuthCredentials> = object : ProtoAdapter<AuthCredentials>(
      FieldEncoding.LENGTH_DELIMITED, 
      AuthCredentials::class, 
      "type.googleapis.com/AuthCredentials", 
      Syntax.PROTO_3, 
      null, 
      "login_settings.proto"
    ) {
      // Example: username "ab" costs 1 tag byte, 1 length byte and 2 bytes of text, so 4 in all.
      // An empty password adds nothing because encode skips it as well.
      override fun encodedSize(`value`: AuthCredentials): Int {
        var size = value.unknownFields.size
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.username)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.password)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AuthCredentials) {
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so the steps run in reverse to give the same
      // byte order as the forward encode: username, password, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: AuthCredentials) {
        writer.writeBytes(value.unknownFields)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
      }

      override fun decode(reader: ProtoReader): AuthCredentials {
        var username: String = ""
        var password: String = ""
        // If a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> username = ProtoAdapter.STRING.decode(reader)
            2 -> password = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AuthCredentials(
          username = username,
          password = password,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped. Username and password are returned unchanged.
      override fun redact(`value`: AuthCredentials): AuthCredentials = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels are written and read through ADAPTER, so they hold the same bytes as encode.
    @JvmField
    val CREATOR: Parcelable.Creator<AuthCredentials> = AndroidMessage.newCreator(ADAPTER)
  }
}
