/*
 * Holds an immutable proto3 record of a partial translation: optional nested language and glossary
 * data, two character counts, a formality mode and a transcription flag, plus any unrecognised
 * fields kept as raw bytes. The companion's ADAPTER does all the wire work: sizing, forward and
 * reverse encoding, decoding and redaction. The AndroidMessage base and CREATOR both use that
 * adapter. Fields at their proto3 default (0, false, UNSPECIFIED or null) are left out when
 * writing, so after decoding an absent field cannot be told apart from one set to its default.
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
import com.squareup.wire.forEachTag
import okio.ByteString

/**
 * Each WireField tag number here is repeated by hand in encodedSize, both encode methods and
 * decode. Changing a tag means changing all five places, or sizes and bytes will disagree.
 */
class TranslatorPartialTranslationData(
  @WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  val language_data: TranslatorLanguageData? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharactersBefore",
    schemaIndex = 1,
  )
  val number_of_characters_before: Int = 0,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharactersAfter",
    schemaIndex = 2,
  )
  val number_of_characters_after: Int = 0,
  @WireField(
    tag = 4,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorFormalityMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "formalityMode",
    schemaIndex = 3,
  )
  val formality_mode: TranslatorFormalityMode =
    TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "transcriptionAvailable",
    schemaIndex = 4,
  )
  val transcription_available: Boolean = false,
  @WireField(
    tag = 6,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.GlossaryData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "glossaryData",
    schemaIndex = 5,
  )
  val glossary_data: GlossaryData? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorPartialTranslationData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Every call throws AssertionError. Instances are made with the constructor or with copy, and
  // the hidden deprecation keeps Kotlin callers from seeing this method.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared first. Two messages with the same known fields but different
  // preserved unknown bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorPartialTranslationData) return false
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters_before != other.number_of_characters_before) return false
    if (number_of_characters_after != other.number_of_characters_after) return false
    if (formality_mode != other.formality_mode) return false
    if (transcription_available != other.transcription_available) return false
    if (glossary_data != other.glossary_data) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field uses 0 to mean not yet computed. If the combined hash really is
    // 0, it is simply recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, with Int
      // overflow wrapping. A null nested message adds 0, so null and a nested message whose hash
      // is 0 land on the same value.
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + number_of_characters_before.hashCode()
      result = result * 37 + number_of_characters_after.hashCode()
      result = result * 37 + formality_mode.hashCode()
      result = result * 37 + transcription_available.hashCode()
      result = result * 37 + (glossary_data?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null nested messages are left out, but scalars are printed even at their defaults, and
    // unknownFields is never printed.
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters_before=$number_of_characters_before"""
    result += """number_of_characters_after=$number_of_characters_after"""
    result += """formality_mode=$formality_mode"""
    result += """transcription_available=$transcription_available"""
    if (glossary_data != null) result += """glossary_data=$glossary_data"""
    return result.joinToString(prefix = "TranslatorPartialTranslationData{", separator = ", ", postfix = "}")
  }

  // unknownFields is carried over by default, so preserved unknown data survives a copy unless the
  // caller passes a replacement.
  fun copy(
    language_data: TranslatorLanguageData? = this.language_data,
    number_of_characters_before: Int = this.number_of_characters_before,
    number_of_characters_after: Int = this.number_of_characters_after,
    formality_mode: TranslatorFormalityMode = this.formality_mode,
    transcription_available: Boolean = this.transcription_available,
    glossary_data: GlossaryData? = this.glossary_data,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorPartialTranslationData = TranslatorPartialTranslationData(language_data,
      number_of_characters_before, number_of_characters_after, formality_mode,
      transcription_available, glossary_data, unknownFields)

  companion object {
    // @JvmField exposes the single shared adapter as a static field for Java callers.
    // LENGTH_DELIMITED is the encoding used when this message is nested inside another one.
    @JvmField
    val ADAPTER: ProtoAdapter<TranslatorPartialTranslationData> = object :
        ProtoAdapter<TranslatorPartialTranslationData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorPartialTranslationData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorPartialTranslationData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // The size must match byte for byte what encode writes, so it uses the same default-skipping
      // tests. For example, number_of_characters_before = 5 adds one key byte for tag 2 plus one
      // varint byte, giving 2. A negative value such as -1 is written as a 10-byte varint, giving
      // 11.
      override fun encodedSize(value: TranslatorPartialTranslationData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        if (value.number_of_characters_before != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters_before)
        if (value.number_of_characters_after != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.number_of_characters_after)
        if (value.formality_mode != TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) size += TranslatorFormalityMode.ADAPTER.encodedSizeWithTag(4, value.formality_mode)
        if (value.transcription_available) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.transcription_available)
        if (value.glossary_data != null) size += GlossaryData.ADAPTER.encodedSizeWithTag(6, value.glossary_data)
        return size
      }

      // Known fields are written in ascending tag order, and the preserved unknown bytes are
      // appended after them.
      override fun encode(writer: ProtoWriter, value: TranslatorPartialTranslationData) {
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
        if (value.number_of_characters_before != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_before)
        if (value.number_of_characters_after != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.number_of_characters_after)
        if (value.formality_mode != TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodeWithTag(writer, 4, value.formality_mode)
        if (value.transcription_available) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.transcription_available)
        if (value.glossary_data != null) GlossaryData.ADAPTER.encodeWithTag(writer, 6, value.glossary_data)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the calls run in the
      // opposite order: unknown bytes first, tag 1 last. This yields the same layout as the
      // forward encoder. Keep both orders in step when adding fields.
      override fun encode(writer: ReverseProtoWriter, value: TranslatorPartialTranslationData) {
        writer.writeBytes(value.unknownFields)
        if (value.glossary_data != null) GlossaryData.ADAPTER.encodeWithTag(writer, 6, value.glossary_data)
        if (value.transcription_available) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.transcription_available)
        if (value.formality_mode != TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodeWithTag(writer, 4, value.formality_mode)
        if (value.number_of_characters_after != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.number_of_characters_after)
        if (value.number_of_characters_before != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_before)
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
      }

      override fun decode(reader: ProtoReader): TranslatorPartialTranslationData {
        // Each local starts at its proto3 default, so a tag missing from the input leaves that
        // default in the result. A tag that appears twice overwrites the earlier value, including
        // for the nested messages.
        var language_data: TranslatorLanguageData? = null
        var number_of_characters_before: Int = 0
        var number_of_characters_after: Int = 0
        var formality_mode: TranslatorFormalityMode = TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED
        var transcription_available: Boolean = false
        var glossary_data: GlossaryData? = null
        // forEachTag loops over every field in the message. It returns the bytes gathered by
        // readUnknownField and addUnknownField, which become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters_before = ProtoAdapter.INT32.decode(reader)
            3 -> number_of_characters_after = ProtoAdapter.INT32.decode(reader)
            // An enum number that TranslatorFormalityMode does not know is not lost. It is stored
            // as a varint unknown field under tag 4, while formality_mode keeps its prior value
            // (UNSPECIFIED if none was seen). Re-encoding writes it back from unknownFields, after
            // the known fields.
            4 -> try {
              formality_mode = TranslatorFormalityMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> transcription_available = ProtoAdapter.BOOL.decode(reader)
            6 -> glossary_data = GlossaryData.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorPartialTranslationData(
          language_data = language_data,
          number_of_characters_before = number_of_characters_before,
          number_of_characters_after = number_of_characters_after,
          formality_mode = formality_mode,
          transcription_available = transcription_available,
          glossary_data = glossary_data,
          unknownFields = unknownFields
        )
      }

      // Nested messages go through their own adapters' redact, and unknown bytes are dropped. The
      // counts, formality mode and transcription flag pass through unchanged as copy's defaults.
      override fun redact(value: TranslatorPartialTranslationData): TranslatorPartialTranslationData = value.copy(
        language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
        glossary_data = value.glossary_data?.let(GlossaryData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TranslatorPartialTranslationData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
