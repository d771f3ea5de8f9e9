/*
 * Defines a proto3 message that pairs an optional nested WriteLanguageData with an int32 character
 * count, plus a Wire ProtoAdapter that sizes, encodes, decodes and redacts it and a Parcelable
 * creator on that adapter. Field 1 is written only when the nested message is non-null, and field
 * 2 only when the count is non-zero, so a count of 0 and a missing count look the same on the
 * wire. Each adapter method hands the nested field to WriteLanguageData.ADAPTER. Unrecognized tags
 * are kept in unknownFields on decode and written again on encode.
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

public class WriteCopyResultData(
  language_data: WriteLanguageData? = null,
  number_of_characters_target_field: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteCopyResultData, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  /**
   * Null after decoding means tag 1 was absent; a null value is left out of encoding and toString,
   * and it adds 0 to the hash.
   */
  public val language_data: WriteLanguageData? = language_data

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharactersTargetField",
    schemaIndex = 1,
  )
  /**
   * Negative counts are legal and take a ten-byte varint, because int32 sign-extends; 0 is never
   * written.
   */
  public val number_of_characters_target_field: Int = number_of_characters_target_field

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteCopyResultData) return false
    // language_data is compared with WriteLanguageData's own equals, and a null matches only
    // another null.
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters_target_field != other.number_of_characters_target_field) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash; 0 means not yet computed, so the value is worked out again on the next call.
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // With a null language_data this step leaves result as the unknownFields hash times 37.
    result = result * 37 + (language_data?.hashCode() ?: 0)
    result = result * 37 + number_of_characters_target_field.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The count is printed even when it is 0; language_data is printed only when present.
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters_target_field=$number_of_characters_target_field"""
    return result.joinToString(prefix = "WriteCopyResultData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    language_data: WriteLanguageData? = this.language_data,
    number_of_characters_target_field: Int = this.number_of_characters_target_field,
    unknownFields: ByteString = this.unknownFields,
  ): WriteCopyResultData = WriteCopyResultData(language_data,
      number_of_characters_target_field, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteCopyResultData> = object :
        ProtoAdapter<WriteCopyResultData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteCopyResultData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteCopyResultData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Example: count 5, no language data and no unknown bytes gives 1 key byte + 1 varint byte =
      // 2. The nested size from encodedSizeWithTag includes its key and length prefix.
      override fun encodedSize(value: WriteCopyResultData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size +=
            WriteLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        if (value.number_of_characters_target_field != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters_target_field)
        return size
      }

      // Fields are written in tag order, then the retained unknown bytes.
      override fun encode(writer: ProtoWriter, value: WriteCopyResultData) {
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
        if (value.number_of_characters_target_field != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.number_of_characters_target_field)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse (unknown bytes, then tag 2, then tag 1) because the buffer fills
      // backwards, which yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: WriteCopyResultData) {
        writer.writeBytes(value.unknownFields)
        if (value.number_of_characters_target_field != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.number_of_characters_target_field)
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
      }

      override fun decode(reader: ProtoReader): WriteCopyResultData {
        var language_data: WriteLanguageData? = null
        var number_of_characters_target_field: Int = 0
        // If tag 1 appears more than once, the nested message decoded last replaces any earlier
        // one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = WriteLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters_target_field = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteCopyResultData(
          language_data = language_data,
          number_of_characters_target_field = number_of_characters_target_field,
          unknownFields = unknownFields
        )
      }

      // The nested message goes through its own adapter's redact, the count is kept, and unknown
      // bytes are cleared.
      override fun redact(value: WriteCopyResultData): WriteCopyResultData = value.copy(
        language_data = value.language_data?.let(WriteLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteCopyResultData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
