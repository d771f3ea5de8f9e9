/*
 * Defines an immutable proto3 message holding an optional nested WriteLanguageData, a
 * TranslatorButtonPosition enum and retained unknown-field bytes, with a Wire adapter that sizes,
 * encodes, decodes and redacts it. The nested message goes through WriteLanguageData.ADAPTER and
 * the enum through TranslatorButtonPosition.ADAPTER, so this adapter only decides which tags are
 * written and in what order. Fields at their defaults (null data, the UNSPECIFIED position) are
 * skipped on write and come back as those defaults on read. CREATOR builds Parcelable support from
 * the same adapter.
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
 * language_data is null when tag 1 was absent. button_position is never null and falls back to
 * TRANSLATOR_BUTTON_POSITION_UNSPECIFIED.
 */
class WriteSpeakerButtonData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  val language_data: WriteLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorButtonPosition#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "buttonPosition",
    schemaIndex = 1,
  )
  val button_position: TranslatorButtonPosition =
      TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteSpeakerButtonData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Builders are deprecated")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteSpeakerButtonData) return false
    if (unknownFields != other.unknownFields) return false
    // The nested message is compared through WriteLanguageData's own equals.
    if (language_data != other.language_data) return false
    if (button_position != other.button_position) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null language_data adds 0 before the multiply-by-37 step for the position.
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + button_position.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // language_data is left out of the string when null, while button_position is always printed.
    if (language_data != null) result += """language_data=$language_data"""
    result += """button_position=$button_position"""
    return result.joinToString(prefix = "WriteSpeakerButtonData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    language_data: WriteLanguageData? = this.language_data,
    button_position: TranslatorButtonPosition = this.button_position,
    unknownFields: ByteString = this.unknownFields
  ): WriteSpeakerButtonData = WriteSpeakerButtonData(
    language_data = language_data,
    button_position = button_position,
    unknownFields = unknownFields
  )

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteSpeakerButtonData> = object :
        ProtoAdapter<WriteSpeakerButtonData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteSpeakerButtonData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteSpeakerButtonData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: WriteSpeakerButtonData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null)
            size += WriteLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        // The position counts toward the size only when it is not UNSPECIFIED. Both encode methods
        // test the same conditions, so the reported size matches the bytes written.
        if (value.button_position != TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED)
            size += TranslatorButtonPosition.ADAPTER.encodedSizeWithTag(2, value.button_position)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WriteSpeakerButtonData) {
        value.language_data?.let{
          WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,it)
        }
        if (value.button_position != TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED)
            TranslatorButtonPosition.ADAPTER.encodeWithTag(writer, 2, value.button_position)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WriteSpeakerButtonData): Unit {
        // Because the reverse writer builds from the end, the order here is unknown bytes, then
        // tag 2, then tag 1. The finished buffer therefore reads tag 1, tag 2, unknown bytes, the
        // same as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.button_position != TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED)
            TranslatorButtonPosition.ADAPTER.encodeWithTag(writer, 2, value.button_position)
        value.language_data?.let{
          WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,it)
        }
      }

      public override fun decode(reader: ProtoReader): WriteSpeakerButtonData {
        var language_data: WriteLanguageData? = null
        var button_position: TranslatorButtonPosition =
            TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier nested message rather than merging with it.
            1 -> language_data = WriteLanguageData.ADAPTER.decode(reader)
            // An enum number with no matching TranslatorButtonPosition constant throws
            // EnumConstantNotFoundException. The catch stores the raw number as an unknown varint
            // field, so it is re-encoded unchanged. For example, a wire value of 7 leaves
            // button_position at its prior value and puts tag 2 with varint 7 in unknownFields.
            2 -> try {
              button_position = TranslatorButtonPosition.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteSpeakerButtonData(
          language_data = language_data,
          button_position = button_position,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested message with WriteLanguageData's redact and drops the
      // unknown bytes; button_position is kept as is.
      @Suppress("DEPRECATION")
      public override fun redact(`value`: WriteSpeakerButtonData): WriteSpeakerButtonData = value.copy(
        language_data =
            value.language_data?.let(WriteLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteSpeakerButtonData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
