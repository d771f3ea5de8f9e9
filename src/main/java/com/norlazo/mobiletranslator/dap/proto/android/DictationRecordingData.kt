/*
 * Holds a recording length in seconds and optional language data as an immutable proto3 message,
 * and converts it to and from protobuf bytes through the companion ADAPTER. Size calculation, both
 * encoders and decode all live in that adapter, and the Android CREATOR reuses it for parceling.
 * Fields at their proto3 default (null message, 0.0) are left out of the bytes. Tags the adapter
 * doesn't know are kept in unknownFields, so they survive a decode and re-encode.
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
 * A default-built instance encodes to zero bytes, because each field is at its identity value and
 * unknownFields is empty.
 */
class DictationRecordingData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  val language_data: TranslatorLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recordingLengthSeconds",
    schemaIndex = 1,
  )
  val recording_length_seconds: Double = 0.0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DictationRecordingData, Nothing>(ADAPTER, unknownFields) {
  /**
   * newBuilder always throws, so derive changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DictationRecordingData) return false
    // Unknown fields take part in equality, so two messages decoded from bytes that differ only in
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (recording_length_seconds != other.recording_length_seconds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The cache field lives in the base message, and 0 means not yet computed, so a hash that
    // comes out as 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + recording_length_seconds.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * A null language_data is left out of the text, but the length is always printed; for example,
   * an empty instance gives DictationRecordingData{recording_length_seconds=0.0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (language_data != null) result += """language_data=$language_data"""
    result += """recording_length_seconds=$recording_length_seconds"""
    return result.joinToString(prefix = "DictationRecordingData{", separator = ", ", postfix = "}")
  }

  fun copy(
    language_data: TranslatorLanguageData? = this.language_data,
    recording_length_seconds: Double = this.recording_length_seconds,
    unknownFields: ByteString = this.unknownFields,
  ): DictationRecordingData = DictationRecordingData(language_data, recording_length_seconds, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DictationRecordingData> = object :
        ProtoAdapter<DictationRecordingData>(
      FieldEncoding.LENGTH_DELIMITED, 
      DictationRecordingData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.DictationRecordingData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // This must count exactly the bytes that encode writes, since the enclosing length prefix is
      // taken from it; an unset language_data and a 0.0 length add nothing.
      override fun encodedSize(value: DictationRecordingData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        // Boxed comparison: -0.0 is not the default and is still written
        if (!value.recording_length_seconds.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.recording_length_seconds)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DictationRecordingData) {
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
        if (!value.recording_length_seconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.recording_length_seconds)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown fields first and tags
      // in descending order yields the same bytes as the forward encode: tag 1, tag 2, then
      // unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: DictationRecordingData) {
        writer.writeBytes(value.unknownFields)
        if (!value.recording_length_seconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.recording_length_seconds)
        if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
      }

      // Locals start at the proto3 defaults, so a field absent from the input ends up null or 0.0.
      override fun decode(reader: ProtoReader): DictationRecordingData {
        var languageData: TranslatorLanguageData? = null
        var recordingLengthSeconds: Double = 0.0
        val token = reader.beginMessage()
        while (true) {
          // nextTag() returns -1 once the message is exhausted
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, the later value replaces the earlier one.
            1 -> languageData = TranslatorLanguageData.ADAPTER.decode(reader)
            2 -> recordingLengthSeconds = ProtoAdapter.DOUBLE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // This returns the bytes of every tag skipped by readUnknownField, so they are written
        // back on the next encode.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DictationRecordingData(
          language_data = languageData,
          recording_length_seconds = recordingLengthSeconds,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into language_data through its own adapter and drops unknown fields,
      // but leaves recording_length_seconds unchanged.
      override fun redact(value: DictationRecordingData): DictationRecordingData = value.copy(
        language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Unparceling decodes with ADAPTER, so a parcel carries the same bytes that encode produces.
    @JvmField
    val CREATOR: Parcelable.Creator<DictationRecordingData> = AndroidMessage.newCreator(ADAPTER)
  }
}
