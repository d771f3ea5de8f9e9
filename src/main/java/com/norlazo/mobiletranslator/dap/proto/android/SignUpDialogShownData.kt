/*
 * Holds one unsigned count of sign-up dialog displays as a protobuf message that the companion
 * ADAPTER converts to and from bytes, and CREATOR reuses that adapter for Android parcels.
 * Encoding leaves out a zero count. Bytes for tags this class does not read are kept in
 * unknownFields and written back unchanged, so equality, hashing and copies all take them into
 * account.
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
import okio.ByteString

/**
 * display_count holds a protobuf uint32 in a signed Int, so a decoded value above 2147483647 reads
 * as negative.
 */
class SignUpDialogShownData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "displayCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val display_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SignUpDialogShownData, Nothing>(ADAPTER, unknownFields) {
  
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, and it is hidden from Kotlin callers, who use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SignUpDialogShownData) return false
    // Two messages with the same display_count but different unread bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (display_count != other.display_count) return false
    return true
  }
  
  override fun hashCode(): Int {
    // super.hashCode caches the result and 0 means not yet computed, so a hash that really is 0 is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + display_count.hashCode()
      super.hashCode = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """display_count=$display_count"""
    return result.joinToString(prefix = "SignUpDialogShownData{", separator = ", ", postfix =
        "}")
  }
  
  fun copy(display_count: Int = this.display_count, unknownFields: ByteString =
      this.unknownFields): SignUpDialogShownData = SignUpDialogShownData(display_count,
      unknownFields)
  
  companion object {
    private const val serialVersionUID: Long = 0L
    
    @JvmField
    val ADAPTER: ProtoAdapter<SignUpDialogShownData> = object : ProtoAdapter<SignUpDialogShownData>(
      FieldEncoding.LENGTH_DELIMITED, 
      SignUpDialogShownData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.SignUpDialogShownData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(value: SignUpDialogShownData): Int {
        var size = value.unknownFields.size
        // A count of 3 costs one tag byte plus one varint byte, 2 bytes in all; 300 needs a
        // two-byte varint, 3 bytes in all.
        if (value.display_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.display_count)
        return size
      }
      
      override fun encode(writer: ProtoWriter, value: SignUpDialogShownData) {
        if (value.display_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.display_count)
        writer.writeBytes(value.unknownFields)
      }
      
      // ReverseProtoWriter fills from the end, so writing unknownFields first still puts them
      // after field 1, as the forward encode does.
      override fun encode(writer: ReverseProtoWriter, value: SignUpDialogShownData) {
        writer.writeBytes(value.unknownFields)
        if (value.display_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.display_count)
      }
      
      override fun decode(reader: ProtoReader): SignUpDialogShownData {
        var display_count: Int = 0
        // If tag 1 repeats, the last value wins; if it is absent, the count stays 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> display_count = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SignUpDialogShownData(
          display_count = display_count,
          unknownFields = unknownFields
        )
      }
      
      // Only the unknown fields are dropped; the count is kept.
      override fun redact(value: SignUpDialogShownData): SignUpDialogShownData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    
    @JvmField
    val CREATOR: Parcelable.Creator<SignUpDialogShownData> = AndroidMessage.newCreator(ADAPTER)
  }
}
