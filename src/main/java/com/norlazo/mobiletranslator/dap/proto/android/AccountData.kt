/*
 * Holds one proto3 string field, account_uuid, as an immutable Android message and converts it to
 * and from protobuf bytes and Parcels. The companion ADAPTER does all the byte work. encodedSize
 * and both encode overloads skip the field while it is the empty string. decode rebuilds an
 * instance and keeps any tag it does not use as unknownFields. CREATOR sends Parcel traffic
 * through the same ADAPTER, and copy is the way to derive a changed instance because newBuilder
 * only throws.
 */
package com.norlazo.mobiletranslator.dap.proto.android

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

public class AccountData(
  /**
   * Account UUID.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "accountUuid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val account_uuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AccountData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws, and the ERROR-level deprecation stops a Kotlin call from compiling, so use copy
   * to get a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(account_uuid: String = this.account_uuid, unknownFields: ByteString =
      this.unknownFields): AccountData = AccountData(account_uuid, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AccountData) return false
    // Preserved unknown bytes count toward equality, so two messages with the same account_uuid
    // but different unread tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (account_uuid != other.account_uuid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash has not been computed yet, so it is calculated on the first call and
    // stored in the base class for later calls.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + account_uuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """account_uuid=${sanitize(account_uuid)}"""
    return result.joinToString(prefix = "AccountData{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AccountData> = object : ProtoAdapter<AccountData>(
      FieldEncoding.LENGTH_DELIMITED, 
      AccountData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.AccountData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(`value`: AccountData): Int {
        var size = value.unknownFields.size
        // Proto3 leaves out an empty string. For "abc" the field costs 5 bytes: one tag byte, one
        // length byte and three characters.
        if (value.account_uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.account_uuid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AccountData) {
        if (value.account_uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.account_uuid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields are written first and
      // land after the known field in the output.
      override fun encode(writer: ReverseProtoWriter, `value`: AccountData) {
        writer.writeBytes(value.unknownFields)
        if (value.account_uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.account_uuid)
      }

      override fun decode(reader: ProtoReader): AccountData {
        var account_uuid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
            1 -> account_uuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AccountData(
          account_uuid = account_uuid,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknownFields and keeps account_uuid as it is.
      override fun redact(`value`: AccountData): AccountData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<AccountData> = AndroidMessage.newCreator(ADAPTER)

    private val serialVersionUID: Long = 0L
  }
}
