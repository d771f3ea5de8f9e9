/*
 * Holds a saved-translation record, an optional TranslatorLanguageData and a character count, and
 * converts it to and from proto3 bytes through the ADAPTER in its companion. Size calculation and
 * encoding skip fields at their default (null or 0), so an all-default message with no unknown
 * fields encodes to zero bytes, and decoding those bytes restores the same defaults. Unknown
 * fields met during decode are kept and written back after the known fields. CREATOR moves
 * instances through Android parcels using the same adapter.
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

public class SaveTranslationData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  @JvmField
  public val language_data: TranslatorLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharacters",
    schemaIndex = 1,
  )
  @JvmField
  public val number_of_characters: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SaveTranslationData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields take part, so two messages with equal fields but different retained unknown
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SaveTranslationData) return false
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters != other.number_of_characters) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash in hashCode, with 0 meaning not yet computed, so a result
    // that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + number_of_characters.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // language_data is left out when null, while number_of_characters always appears, e.g.
    // SaveTranslationData{number_of_characters=0}.
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters=$number_of_characters"""
    return result.joinToString(prefix = "SaveTranslationData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    language_data: TranslatorLanguageData? = this.language_data,
    number_of_characters: Int = this.number_of_characters,
    unknownFields: ByteString = this.unknownFields,
  ): SaveTranslationData = SaveTranslationData(language_data, number_of_characters, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SaveTranslationData> = object :
        ProtoAdapter<SaveTranslationData>(
      FieldEncoding.LENGTH_DELIMITED, 
      SaveTranslationData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.SaveTranslationData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Sums the retained unknown bytes and each non-default field with its tag; e.g.
      // number_of_characters = 300 with no language data and no unknown fields gives 1 key byte
      // for tag 2 plus 2 varint bytes = 3.
      public override fun encodedSize(`value`: SaveTranslationData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1,
            value.language_data)
        // UINT32 treats the Int as unsigned, so a negative value counts as non-zero and is sized
        // and encoded as a large unsigned number.
        if (value.number_of_characters != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(2, value.number_of_characters)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SaveTranslationData): Unit {
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
        if (value.number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.number_of_characters)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills back to front, so unknown fields go first and tags descend; the final
      // bytes match the forward encode: tag 1, tag 2, then unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: SaveTranslationData): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.number_of_characters)
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
      }

      public override fun decode(reader: ProtoReader): SaveTranslationData {
        var language_data: TranslatorLanguageData? = null
        var number_of_characters: Int = 0
        // forEachTag passes each tag to this block and returns the bytes of fields given to
        // readUnknownField; a tag seen twice overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SaveTranslationData(
          language_data = language_data,
          number_of_characters = number_of_characters,
          unknownFields = unknownFields
        )
      }

      // Clears unknown fields and redacts the nested language data with its own adapter, while the
      // character count is kept.
      public override fun redact(`value`: SaveTranslationData): SaveTranslationData = value.copy(
        language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels carry the adapter's encoded bytes, so parcelling follows the same field and default
    // rules.
    @JvmField
    public val CREATOR: Parcelable.Creator<SaveTranslationData> = AndroidMessage.newCreator(ADAPTER)
  }
}
