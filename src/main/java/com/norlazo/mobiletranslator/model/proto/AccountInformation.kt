/*
 * Holds an email and an account identifier as an immutable proto3 message and converts it to and
 * from wire bytes and Android parcels. All byte work runs through the companion ADAPTER.
 * encodedSize and both encode methods skip empty strings. decode fills in defaults and collects
 * tags it does not read into unknownFields. The constructor, equals and hashCode all carry
 * unknownFields, so bytes from unread tags survive a decode-then-encode round trip.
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
 * The fields use tags 1 and 3; decode reads nothing as tag 2, so a tag 2 in the input is kept in
 * unknownFields.
 */
@Suppress("DEPRECATION")
public class AccountInformation(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val email: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "accountId",
    schemaIndex = 1,
  )
  public val account_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AccountInformation, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each omitted argument keeps the current value, unknownFields included, so a copy re-encodes
   * any unread tags.
   */
  public fun copy(
    email: String = this.email,
    account_id: String = this.account_id,
    unknownFields: ByteString = this.unknownFields,
  ): AccountInformation = AccountInformation(email, account_id, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AccountInformation) return false
    if (unknownFields != other.unknownFields) return false
    if (email != other.email) return false
    if (account_id != other.account_id) return false
    return true
  }

  /**
   * The value is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
   * hash really is 0 recomputes it on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + email.hashCode()
      result = result * 37 + account_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """email=${sanitize(email)}"""
    result += """account_id=${sanitize(account_id)}"""
    return result.joinToString(prefix = "AccountInformation{", separator = ", ", postfix = "}")
  }

  /**
   * This always throws, so call copy to get a changed message.
   */
  @Deprecated("Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AccountInformation> = object : ProtoAdapter<AccountInformation>(
      FieldEncoding.LENGTH_DELIMITED, 
      AccountInformation::class, 
      "type.googleapis.com/AccountInformation", 
      Syntax.PROTO_3, 
      null, 
      "account_information.proto"
    ) {
      public override fun encodedSize(value: AccountInformation): Int {
        var size = value.unknownFields.size
        // This must skip exactly the fields that encode skips, or the length written before a
        // nested message would not match its bytes; for email "a@b" this adds 1 tag byte + 1
        // length byte + 3 = 5.
        if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.email)
        if (value.account_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.account_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: AccountInformation) {
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
        if (value.account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.account_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknownFields and tag 3 go first to produce the
      // same order as the forward encode: tag 1, tag 3, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, value: AccountInformation) {
        writer.writeBytes(value.unknownFields)
        if (value.account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.account_id)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
      }

      public override fun decode(reader: ProtoReader): AccountInformation {
        var email: String = ""
        var account_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the last value wins.
            1 -> email = ProtoAdapter.STRING.decode(reader)
            3 -> account_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A field missing from the input stays "", the same as one sent empty, so the two cases
        // cannot be told apart.
        return AccountInformation(
          email = email,
          account_id = account_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; email and account_id are copied unchanged.
      public override fun redact(value: AccountInformation): AccountInformation = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parceling goes through ADAPTER, so a parcel round trip follows the same skip and default
    // rules as encode and decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<AccountInformation> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
