/*
 * Carries a single unsigned count of saved translations as a proto3 message. ADAPTER handles size,
 * forward and reverse encoding, decoding and redaction, and CREATOR moves it through Android
 * parcels with the same bytes. A count of 0 is never written, so on the wire it cannot be told
 * apart from an absent field, and unknown fields kept from decode are written after the count.
 */
package com.norlazo.mobiletranslator.dap.proto.android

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

public class SavedTranslationsData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "savedTranslationsCount",
    schemaIndex = 0,
  )
  @JvmField
  public val saved_translations_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SavedTranslationsData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws; instances are built with the constructor or copy
   * instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields are compared as well as the count.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SavedTranslationsData) return false
    if (unknownFields != other.unknownFields) return false
    if (saved_translations_count != other.saved_translations_count) return false
    return true
  }

  /**
   * Computed once and cached; a computed 0 leaves the cache looking unset, so the work repeats on
   * the next call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + saved_translations_count.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """saved_translations_count=$saved_translations_count"""
    return result.joinToString(prefix = "SavedTranslationsData{", separator = ", ", postfix = "}")
  }

  /**
   * Parameters default to the current values, so copy(saved_translations_count = n) keeps the
   * unknown fields.
   */
  public fun copy(saved_translations_count: Int = this.saved_translations_count,
      unknownFields: ByteString = this.unknownFields): SavedTranslationsData =
      SavedTranslationsData(saved_translations_count, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SavedTranslationsData> = object :
        ProtoAdapter<SavedTranslationsData>(
      FieldEncoding.LENGTH_DELIMITED, 
      SavedTranslationsData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.SavedTranslationsData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // E.g. a count of 5 with no unknown fields takes a key byte for tag 1 (value 8) plus one
      // varint byte = 2 bytes; a count of 0 takes 0.
      public override fun encodedSize(`value`: SavedTranslationsData): Int {
        var size = value.unknownFields.size
        if (value.saved_translations_count != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(1, value.saved_translations_count)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SavedTranslationsData): Unit {
        if (value.saved_translations_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.saved_translations_count)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SavedTranslationsData):
          Unit {
        // Unknown fields are written first because this writer fills back to front, so they end up
        // after the count in the final bytes.
        writer.writeBytes(value.unknownFields)
        if (value.saved_translations_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.saved_translations_count)
      }

      public override fun decode(reader: ProtoReader): SavedTranslationsData {
        var saved_translations_count: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier count; any other tag is kept verbatim in
            // unknownFields.
            1 -> saved_translations_count = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SavedTranslationsData(
          saved_translations_count = saved_translations_count,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; the count is left as it is.
      public override fun redact(`value`: SavedTranslationsData): SavedTranslationsData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<SavedTranslationsData> = AndroidMessage.newCreator(ADAPTER)
  }
}
