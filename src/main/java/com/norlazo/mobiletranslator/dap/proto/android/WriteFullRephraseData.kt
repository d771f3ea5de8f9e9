/*
 * Holds one record made of a character count, an input source and optional nested language data,
 * and converts it to and from protobuf bytes through ADAPTER in the companion. Both encode
 * methods, encodedSize and decode follow the proto3 rule that a field at its default (null, 0 or
 * the UNSPECIFIED constant) is never written, so encodedSize must test exactly the same conditions
 * as the encoders. Nested language data is handed to WriteLanguageData.ADAPTER. Tags this class
 * does not know are kept in unknownFields, so they survive a decode and re-encode, and CREATOR
 * parcels the message through the same ADAPTER.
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

public class WriteFullRephraseData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData#ADAPTER",
    jsonName = "languageData",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val language_data: WriteLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "numberOfCharacters",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val number_of_characters: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource#ADAPTER",
    jsonName = "inputSource",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val input_source: TranslatorInputSource = TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteFullRephraseData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances are made only through the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * A null language_data is not equal to an empty WriteLanguageData, and the two also encode
   * differently.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteFullRephraseData) return false
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters != other.number_of_characters) return false
    if (input_source != other.input_source) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that truly works out to 0 is recomputed on every call; all fields are vals, so the
    // cache cannot go stale.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + number_of_characters.hashCode()
      result = result * 37 + input_source.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only language_data is skipped when absent; the count and source are printed even at their
    // defaults.
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters=$number_of_characters"""
    result += """input_source=$input_source"""
    return result.joinToString(prefix = "WriteFullRephraseData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    language_data: WriteLanguageData? = this.language_data,
    number_of_characters: Int = this.number_of_characters,
    input_source: TranslatorInputSource = this.input_source,
    unknownFields: ByteString = this.unknownFields,
  ): WriteFullRephraseData = WriteFullRephraseData(language_data, number_of_characters, input_source,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteFullRephraseData> = object :
        ProtoAdapter<WriteFullRephraseData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteFullRephraseData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteFullRephraseData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(value: WriteFullRephraseData): Int {
        var size = value.unknownFields.size
        // An empty nested message still costs two bytes (one tag byte and one zero length byte),
        // so a non-null language_data is written even when it holds nothing.
        if (value.language_data != null) size += WriteLanguageData.ADAPTER.encodedSizeWithTag(1,
            value.language_data)
        // For example, 150 characters cost three bytes: one tag byte and a two-byte varint, while
        // a negative count is sign-extended to a ten-byte varint.
        if (value.number_of_characters != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.number_of_characters)
        if (value.input_source != TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED)
            size += TranslatorInputSource.ADAPTER.encodedSizeWithTag(3, value.input_source)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: WriteFullRephraseData) {
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
        if (value.number_of_characters != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.number_of_characters)
        if (value.input_source != TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED)
            TranslatorInputSource.ADAPTER.encodeWithTag(writer, 3, value.input_source)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown fields first and tag
      // 1 last yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: WriteFullRephraseData) {
        writer.writeBytes(value.unknownFields)
        if (value.input_source != TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED)
            TranslatorInputSource.ADAPTER.encodeWithTag(writer, 3, value.input_source)
        if (value.number_of_characters != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.number_of_characters)
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
      }

      public override fun decode(reader: ProtoReader): WriteFullRephraseData {
        var language_data: WriteLanguageData? = null
        var number_of_characters: Int = 0
        var input_source: TranslatorInputSource =
            TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED
        // forEachTag returns the bytes gathered by readUnknownField and addUnknownField; a tag
        // seen twice simply overwrites the earlier value, nested message included.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = WriteLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters = ProtoAdapter.INT32.decode(reader)
            // An enum number this build does not know, such as 99, is kept as a varint unknown
            // field instead of failing the decode, and input_source stays UNSPECIFIED.
            3 -> try {
              input_source = TranslatorInputSource.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteFullRephraseData(
          language_data = language_data,
          number_of_characters = number_of_characters,
          input_source = input_source,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested language data and drops unknown bytes, but keeps the
      // count and input source as they are.
      public override fun redact(value: WriteFullRephraseData): WriteFullRephraseData = value.copy(
        language_data = value.language_data?.let(WriteLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Rebuilds parcelled messages by decoding their bytes with ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<WriteFullRephraseData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
