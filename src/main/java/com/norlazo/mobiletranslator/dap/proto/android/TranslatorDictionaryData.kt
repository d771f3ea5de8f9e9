/*
 * Holds a proto3 message that pairs an optional nested TranslatorLanguageData with an unsigned
 * 32-bit character count. The message is encoded and decoded by the Wire ADAPTER and can be
 * parcelled through CREATOR. A null language_data and a zero count are the defaults and are not
 * written, while unrecognised tags are stored in unknownFields and emitted after the known fields.
 * Sizing, encoding, decoding and redacting of the nested field are all handed to
 * TranslatorLanguageData.ADAPTER.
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

public class TranslatorDictionaryData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
    jsonName = "languageData",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val language_data: TranslatorLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "numberOfCharacters",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val number_of_characters: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorDictionaryData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in new code",
  )
  /**
   * Always throws; create instances with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorDictionaryData) return false
    // Unknown bytes count toward equality, and language_data is compared with its own equals.
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters != other.number_of_characters) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null nested message contributes 0, so null and a nested message whose hash is 0 weigh
      // the same here.
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + number_of_characters.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // language_data is omitted from the text when null, while the count is always shown.
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters=$number_of_characters"""
    return result.joinToString(prefix = "TranslatorDictionaryData{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    language_data: TranslatorLanguageData? = this.language_data,
    number_of_characters: Int = this.number_of_characters,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorDictionaryData = TranslatorDictionaryData(language_data, number_of_characters,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorDictionaryData> = object :
        ProtoAdapter<TranslatorDictionaryData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorDictionaryData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorDictionaryData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(`value`: TranslatorDictionaryData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size +=
            TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        // UINT32 holds the count in a Kotlin Int, so counts above Int.MAX_VALUE appear negative
        // yet are non-zero and still written. For example, 3000000000 is held as -1294967296 and
        // takes a five-byte varint.
        if (value.number_of_characters != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(2, value.number_of_characters)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TranslatorDictionaryData): Unit {
        if (value.language_data != null)
            TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
        if (value.number_of_characters != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.number_of_characters)
        writer.writeBytes(value.unknownFields)
      }

      // Writes back to front: unknown bytes first, then tag 2, then tag 1. The finished buffer
      // therefore matches the forward order of 1, then 2, then unknown.
      override fun encode(writer: ReverseProtoWriter, `value`: TranslatorDictionaryData): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.number_of_characters != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.number_of_characters)
        if (value.language_data != null)
            TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
      }

      override fun decode(reader: ProtoReader): TranslatorDictionaryData {
        var language_data: TranslatorLanguageData? = null
        var number_of_characters: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag-1 entry replaces the earlier nested message rather than merging into
            // it, and a repeated tag 2 likewise keeps the last count.
            1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorDictionaryData(
          language_data = language_data,
          number_of_characters = number_of_characters,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested message and strips unknown fields at this level, while
      // the count is kept as it is.
      override fun redact(`value`: TranslatorDictionaryData): TranslatorDictionaryData =
          value.copy(
        language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Rebuilds instances from a Parcel through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<TranslatorDictionaryData> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
