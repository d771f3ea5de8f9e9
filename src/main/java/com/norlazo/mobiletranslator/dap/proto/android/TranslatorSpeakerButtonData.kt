/*
 * Holds an optional language-data message and a button-position enum, and converts them to and
 * from proto3 bytes through the companion ADAPTER, which CREATOR also uses for Android parceling.
 * Encoding skips any field left at its default (null language data, UNSPECIFIED position), so
 * encodedSize and both encode methods must apply the same checks or the size will not match the
 * bytes written. Decoding starts from those defaults and overwrites them tag by tag. Unrecognised
 * tags and unrecognised enum numbers are collected into unknownFields, so they are written back
 * out when the message is re-encoded.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import okio.ByteString

/**
 * **TranslatorSpeakerButtonData**
 */
public class TranslatorSpeakerButtonData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
    label = OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  public val language_data: TranslatorLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.TranslatorButtonPosition#ADAPTER",
    label = OMIT_IDENTITY,
    jsonName = "buttonPosition",
    schemaIndex = 1,
  )
  public val button_position: TranslatorButtonPosition =
      TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorSpeakerButtonData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Two instances are equal only when their retained unknown bytes also match, so a value decoded
   * with an extra unrecognised tag differs from one built in code with the same fields.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorSpeakerButtonData) return false
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (button_position != other.button_position) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * hash that comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (language_data?.hashCode() ?: 0)
    result = result * 37 + button_position.hashCode()
    hashCode = result
    return result
  }

  @Deprecated(
    message =
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; copy is the way to derive a changed instance.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null language data is left out of the text, while the position is always printed, even when
    // UNSPECIFIED.
    if (language_data != null) result += """language_data=$language_data"""
    result += """button_position=$button_position"""
    return result.joinToString(prefix = "TranslatorSpeakerButtonData{", separator = ", ", postfix =
        "}")
  }

  /**
   * Unknown fields carry over unless replaced, so a copy re-encodes any unrecognised bytes the
   * original was decoded with.
   */
  public fun copy(
    language_data: TranslatorLanguageData? = this.language_data,
    button_position: TranslatorButtonPosition = this.button_position,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorSpeakerButtonData = TranslatorSpeakerButtonData(language_data, button_position,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorSpeakerButtonData> = object :
        ProtoAdapter<TranslatorSpeakerButtonData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorSpeakerButtonData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorSpeakerButtonData",
      PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Example: null language data, position UNSPECIFIED and no unknown bytes give size 0, an
      // empty message body.
      override fun encodedSize(value: TranslatorSpeakerButtonData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null)
            size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        if (value.button_position !=
            TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED)
            size += TranslatorButtonPosition.ADAPTER.encodedSizeWithTag(2, value.button_position)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TranslatorSpeakerButtonData) {
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
        if (value.button_position !=
            TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED)
            TranslatorButtonPosition.ADAPTER.encodeWithTag(writer, 2, value.button_position)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown bytes first, then tag
      // 2, then tag 1 gives the same byte order as the forward encode: tag 1, tag 2, then unknown
      // bytes.
      override fun encode(writer: ReverseProtoWriter, value: TranslatorSpeakerButtonData) {
        writer.writeBytes(value.unknownFields)
        if (value.button_position !=
            TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED)
            TranslatorButtonPosition.ADAPTER.encodeWithTag(writer, 2, value.button_position)
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
      }

      override fun decode(reader: ProtoReader): TranslatorSpeakerButtonData {
        var language_data: TranslatorLanguageData? = null
        var button_position: TranslatorButtonPosition =
            TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging with it.
            1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
            2 ->
              try {
                button_position = TranslatorButtonPosition.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorSpeakerButtonData(
          language_data = language_data,
          button_position = button_position,
          unknownFields = unknownFields
        )
      }

      // Recurses into the nested message's own redact and drops unknown bytes; the position enum
      // is kept unchanged.
      override fun redact(value: TranslatorSpeakerButtonData): TranslatorSpeakerButtonData =
          value.copy(
        language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel contents are written with ADAPTER's encoding and read back with its decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<TranslatorSpeakerButtonData> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
