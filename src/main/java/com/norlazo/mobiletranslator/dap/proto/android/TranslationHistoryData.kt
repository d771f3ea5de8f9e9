/*
 * Carries one unsigned count of translation history entries as a protobuf message. The companion
 * ADAPTER encodes and decodes it, and CREATOR passes it through Android parcels by way of that
 * same adapter. A zero count is never written. Tags this class does not handle are kept as raw
 * bytes in unknownFields, and those bytes are written out again after the count.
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
 * history_entries_count is a uint32 kept in a signed Int, so counts above 2147483647 come back
 * negative after decoding.
 */
class TranslationHistoryData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "historyEntriesCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val history_entries_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslationHistoryData, Nothing>(ADAPTER, unknownFields) {
  
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Throws on any call; Kotlin code cannot see it and uses copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslationHistoryData) return false
    // Unknown bytes are part of equality, not just the count.
    if (unknownFields != other.unknownFields) return false
    if (history_entries_count != other.history_entries_count) return false
    return true
  }
  
  override fun hashCode(): Int {
    // A stored 0 means the hash is not computed yet; a real hash of 0 is just computed again each
    // time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, with an unknown-fields hash h and a count of 5, the result is h * 37 + 5.
      result = result * 37 + history_entries_count.hashCode()
      super.hashCode = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """history_entries_count=$history_entries_count"""
    return result.joinToString(prefix = "TranslationHistoryData{", separator = ", ", postfix = "}")
  }
  
  /**
   * The unknownFields default is this instance's own value, so a copy keeps the unread bytes
   * unless told otherwise.
   */
  fun copy(history_entries_count: Int = this.history_entries_count, unknownFields: ByteString =
      this.unknownFields): TranslationHistoryData =
      TranslationHistoryData(history_entries_count, unknownFields)
  
  companion object {
    private const val serialVersionUID: Long = 0L
    
    @JvmField
    val ADAPTER: ProtoAdapter<TranslationHistoryData> = object : ProtoAdapter<TranslationHistoryData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslationHistoryData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslationHistoryData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(value: TranslationHistoryData): Int {
        var size = value.unknownFields.size
        // A count of 0 adds nothing, so a message with no unknown fields sizes to 0 bytes.
        if (value.history_entries_count != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(1, value.history_entries_count)
        return size
      }
      
      override fun encode(writer: ProtoWriter, value: TranslationHistoryData) {
        if (value.history_entries_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.history_entries_count)
        writer.writeBytes(value.unknownFields)
      }
      
      // The reverse writer builds output from the end, so writing unknownFields first lands them
      // after field 1.
      override fun encode(writer: ReverseProtoWriter, value: TranslationHistoryData) {
        writer.writeBytes(value.unknownFields)
        if (value.history_entries_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.history_entries_count)
      }
      
      override fun decode(reader: ProtoReader): TranslationHistoryData {
        var history_entries_count: Int = 0
        // Every tag except 1 goes to readUnknownField, and forEachTag returns what was gathered; a
        // repeated tag 1 keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> history_entries_count = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslationHistoryData(
          history_entries_count = history_entries_count,
          unknownFields = unknownFields
        )
      }
      
      // Redaction removes only the unknown bytes and leaves the count as it is.
      override fun redact(value: TranslationHistoryData): TranslationHistoryData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    
    // Parcels hold the same bytes that ADAPTER writes.
    @JvmField
    val CREATOR: Parcelable.Creator<TranslationHistoryData> = AndroidMessage.newCreator(ADAPTER)
  }
}
