/*
 * Holds a single authState string as an immutable proto3 message and converts it to and from
 * protobuf bytes through the companion ADAPTER. An empty authState is the proto3 default and is
 * never written, so an empty string and an absent field decode to the same value. Bytes under tags
 * other than 1 are carried in unknownFields and written back on encode.
 */
package com.norlazo.mobiletranslator.model.proto

import okio.ByteString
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

public class LoginData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val authState: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<LoginData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(authState: String = this.authState, unknownFields: ByteString =
      this.unknownFields): LoginData = LoginData(authState, unknownFields)

  /**
   * unknownFields is compared before authState, so retained unknown bytes alone can make two
   * instances unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LoginData) return false
    if (unknownFields != other.unknownFields) return false
    if (authState != other.authState) return false
    return true
  }

  /**
   * 0 marks the cached hash as not yet computed. An unknownFields hash h and an authState hash s
   * give h*37+s, which is stored for later calls.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + authState.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * authState goes through sanitize and is printed even when it is empty.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """authState=${sanitize(authState)}"""
    return result.joinToString(prefix = "LoginData{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LoginData> = object : ProtoAdapter<LoginData>(
      FieldEncoding.LENGTH_DELIMITED, 
      LoginData::class, 
      "type.googleapis.com/LoginData", 
      Syntax.PROTO_3, 
      null, 
      "login_settings.proto"
    ) {
      // Skips the empty string exactly as encode does. For example, authState="abc" adds 5 bytes:
      // one key byte for tag 1, one length byte and three content bytes.
      public override fun encodedSize(`value`: LoginData): Int {
        var size = value.unknownFields.size
        if (value.authState != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.authState)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LoginData): Unit {
        if (value.authState != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authState)
        writer.writeBytes(value.unknownFields)
      }

      // Writes backwards, so unknownFields go in first in order to end up after field 1, matching
      // the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: LoginData): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.authState != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authState)
      }

      // If tag 1 appears more than once, the last value wins. Any other tag is kept as unknown
      // bytes.
      public override fun decode(reader: ProtoReader): LoginData {
        var authState: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> authState = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LoginData(
          authState = authState,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is replaced with ByteString.EMPTY. authState is carried over as it is.
      public override fun redact(`value`: LoginData): LoginData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builds the Parcelable creator from ADAPTER, so Parcel contents use the same protobuf bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<LoginData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
