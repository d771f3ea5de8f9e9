/*
 * Holds one analytics event carrying an optional language payload and a formality mode, serialized
 * under proto3 rules by the companion ADAPTER. Encoding writes a field only when it differs from
 * its default (null or UNSPECIFIED), and encodedSize applies the same checks so the computed size
 * matches the written bytes. Decoding keeps fields it cannot interpret as unknown bytes, which
 * encoding writes back and which equals and hashCode also compare. CREATOR builds on ADAPTER so
 * instances can also be passed as Android Parcelables.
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

public class TranslatorFormalityDropdownClickedData(
  @field:WireField(
    tag = 1,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
  )
  public val language_data: TranslatorLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.TranslatorFormalityMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "formalityMode",
  )
  public val formality_mode: TranslatorFormalityMode =
      TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorFormalityDropdownClickedData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so changed instances must be made with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    language_data: TranslatorLanguageData? = this.language_data,
    formality_mode: TranslatorFormalityMode = this.formality_mode,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorFormalityDropdownClickedData =
      TranslatorFormalityDropdownClickedData(language_data, formality_mode, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorFormalityDropdownClickedData) return false
    // Unknown bytes count toward equality, so two messages with the same known fields but
    // different retained unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (formality_mode != other.formality_mode) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited field, and 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call; a null language_data adds 0 to the running
    // value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + formality_mode.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null language_data is left out of the text, while formality_mode is always shown, even
    // when it is UNSPECIFIED.
    if (language_data != null) result += """language_data=$language_data"""
    result += """formality_mode=$formality_mode"""
    return result.joinToString(prefix = "TranslatorFormalityDropdownClickedData{", separator =
        ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorFormalityDropdownClickedData> = object :
        ProtoAdapter<TranslatorFormalityDropdownClickedData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorFormalityDropdownClickedData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorFormalityDropdownClickedData",
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: TranslatorFormalityDropdownClickedData): Int {
        // Retained unknown bytes are counted first because encode always writes them after the
        // known fields.
        var size = value.unknownFields.size
        size += if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1,
            value.language_data) else 0
        size += if (value.formality_mode !== TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodedSizeWithTag(2, value.formality_mode) else 0
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TranslatorFormalityDropdownClickedData): Unit {
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
        if (value.formality_mode !== TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodeWithTag(writer, 2, value.formality_mode)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: TranslatorFormalityDropdownClickedData): Unit {
        // The reverse writer fills its buffer from the end, so fields are written last-to-first
        // (unknown bytes, tag 2, tag 1) to give the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.formality_mode !== TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodeWithTag(writer, 2, value.formality_mode)
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
      }

      public override fun decode(reader: ProtoReader): TranslatorFormalityDropdownClickedData {
        var language_data: TranslatorLanguageData? = null
        var formality_mode: TranslatorFormalityMode = TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED
        // The token must be handed back to endMessageAndGetUnknownFields to close this message and
        // collect its unknown bytes.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // -1 signals the end of this message's bytes.
          if (tag == -1) break
          when (tag) {
            // If tag 1 appears more than once, each occurrence replaces the previous value, so the
            // last one wins.
            1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
            2 -> try {
              formality_mode = TranslatorFormalityMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number the adapter does not know, say 7, is stored as a varint unknown
              // field so it survives re-encoding, while formality_mode keeps its earlier value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return TranslatorFormalityDropdownClickedData(
          language_data = language_data,
          formality_mode = formality_mode,
          unknownFields = unknownFields
        )
      }

      public override
          // Redaction recurses into language_data and drops all unknown bytes, but formality_mode
          // is kept unchanged.
          fun redact(`value`: TranslatorFormalityDropdownClickedData): TranslatorFormalityDropdownClickedData = value.copy(
        language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<TranslatorFormalityDropdownClickedData> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
