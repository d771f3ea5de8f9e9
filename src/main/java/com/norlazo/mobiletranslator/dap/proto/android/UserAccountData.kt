/*
 * Wraps a single account-id string and converts it to and from proto3 bytes through the companion
 * ADAPTER, which CREATOR also uses for Android parceling. An empty string is the default and is
 * not written at all, so an empty id and an absent id decode to the same value. Any other tag is
 * carried through as unknownFields.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class UserAccountData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    jsonName = "accountId",
    schemaIndex = 0,
  )
  public val account_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<UserAccountData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown bytes count toward equality alongside the id.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserAccountData) return false
    if (unknownFields != other.unknownFields) return false
    if (account_id != other.account_id) return false
    return true
  }

  /**
   * The value is cached in the inherited hashCode field, where 0 marks it as not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + account_id.hashCode()
    hashCode = result
    return result
  }

  @Deprecated(
    message =
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The id is passed through sanitize rather than printed raw, so the text may differ from the
    // stored value.
    result += """account_id=${sanitize(account_id)}"""
    return result.joinToString(prefix = "UserAccountData{", separator = ", ", postfix = "}")
  }

  public fun copy(account_id: String = this.account_id, unknownFields: ByteString =
      this.unknownFields): UserAccountData = UserAccountData(account_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserAccountData> = object : ProtoAdapter<UserAccountData>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserAccountData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.UserAccountData",
      PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Example: the id "abc" costs a one-byte key, a one-byte length and three UTF-8 bytes, 5 in
      // total before unknown fields; a non-ASCII character adds more than one byte.
      override fun encodedSize(value: UserAccountData): Int {
        var size = value.unknownFields.size
        if (value.account_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.account_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UserAccountData) {
        if (value.account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first because the reverse writer fills from the end, which leaves the id
      // ahead of them in the output, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: UserAccountData) {
        writer.writeBytes(value.unknownFields)
        if (value.account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id)
      }

      override fun decode(reader: ProtoReader): UserAccountData {
        var account_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 leaves the last id read.
            1 -> account_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserAccountData(
          account_id = account_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; the account id itself is kept in the redacted copy.
      override fun redact(value: UserAccountData): UserAccountData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel contents go through ADAPTER's encode and decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<UserAccountData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
