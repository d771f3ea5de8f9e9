/*
 * Holds one proto3 message with a source language code, a target language code and a flag for
 * whether the source was auto-detected, plus a companion adapter that sizes, encodes, decodes and
 * redacts it, and a Parcelable creator built on that adapter. A field at its default value (empty
 * text or false) is never written, and a missing field decodes to that same default, so the two
 * cannot be told apart after a round trip. Tags the decoder does not recognise are kept as raw
 * bytes in unknownFields and written back after the known fields. Equality and hashing include
 * those retained bytes.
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
import com.squareup.wire.internal.sanitize

/**
 * Metadata about the source/target language translation
 */
class TranslatorLanguageData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "sourceLang",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  /**
   * source language code
   */
  val source_lang: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "targetLang",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  /**
   * target language code
   */
  val target_lang: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isSourceLangDetected",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  /**
   * true if source lang was auto detected
   */
  val is_source_lang_detected: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorLanguageData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling the builder always throws, so instances come only from the constructor, copy or
   * decoding.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * A decoded message that carried extra unknown tags is not equal to one built directly with the
   * same three values, because unknownFields is compared too.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorLanguageData) return false
    if (unknownFields != other.unknownFields) return false
    if (source_lang != other.source_lang) return false
    if (target_lang != other.target_lang) return false
    if (is_source_lang_detected != other.is_source_lang_detected) return false
    return true
  }

  /**
   * The hash is computed once and cached in the inherited slot, with zero meaning not yet
   * computed. It starts from the unknown bytes' hash, then multiplies by 37 and adds each field's
   * hash in declaration order.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + source_lang.hashCode()
      result = result * 37 + target_lang.hashCode()
      result = result * 37 + is_source_lang_detected.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both language strings pass through sanitize before being embedded, while the flag is printed
   * as is, giving text such as TranslatorLanguageData{source_lang=…, target_lang=…,
   * is_source_lang_detected=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """source_lang=${sanitize(source_lang)}"""
    result += """target_lang=${sanitize(target_lang)}"""
    result += """is_source_lang_detected=$is_source_lang_detected"""
    return result.joinToString(prefix = "TranslatorLanguageData{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including the retained unknown bytes.
   */
  fun copy(
    source_lang: String = this.source_lang,
    target_lang: String = this.target_lang,
    is_source_lang_detected: Boolean = this.is_source_lang_detected,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorLanguageData = TranslatorLanguageData(source_lang, target_lang,
      is_source_lang_detected, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TranslatorLanguageData> = object :
        ProtoAdapter<TranslatorLanguageData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorLanguageData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorLanguageData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must skip exactly the fields that encode skips, or the size will not match the bytes
      // written. An all-default message with no unknown bytes has size 0.
      override fun encodedSize(value: TranslatorLanguageData): Int {
        var size = value.unknownFields.size
        if (value.source_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.source_lang)
        if (value.target_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.target_lang)
        if (value.is_source_lang_detected != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_source_lang_detected)
        return size
      }

      // Known fields are written in ascending tag order, followed by the unknown bytes.
      override fun encode(writer: ProtoWriter, value: TranslatorLanguageData) {
        if (value.source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.source_lang)
        if (value.target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.target_lang)
        if (value.is_source_lang_detected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_source_lang_detected)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run backwards to produce
      // the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TranslatorLanguageData) {
        writer.writeBytes(value.unknownFields)
        if (value.is_source_lang_detected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_source_lang_detected)
        if (value.target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.target_lang)
        if (value.source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.source_lang)
      }

      // If a tag appears more than once, the last value read wins. Any unrecognised tag is read
      // through readUnknownField, and forEachTag gathers those bytes into its result.
      override fun decode(reader: ProtoReader): TranslatorLanguageData {
        var source_lang: String = ""
        var target_lang: String = ""
        var is_source_lang_detected: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> source_lang = ProtoAdapter.STRING.decode(reader)
            2 -> target_lang = ProtoAdapter.STRING.decode(reader)
            3 -> is_source_lang_detected = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorLanguageData(
          source_lang = source_lang,
          target_lang = target_lang,
          is_source_lang_detected = is_source_lang_detected,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps all three fields and drops only the retained unknown bytes.
      override fun redact(value: TranslatorLanguageData): TranslatorLanguageData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are read back into messages through ADAPTER.
    @JvmField
    val CREATOR: Parcelable.Creator<TranslatorLanguageData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
