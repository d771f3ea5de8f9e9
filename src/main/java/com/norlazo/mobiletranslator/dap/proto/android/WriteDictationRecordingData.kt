/*
 * Defines a proto3 message with an optional nested WriteLanguageData and a double recording length
 * in seconds, plus a Wire ProtoAdapter that sizes, encodes, decodes and redacts it and a
 * Parcelable creator built on that adapter. The length is written only when Double.equals says it
 * differs from 0.0, so +0.0 is omitted and decodes back as the default. The nested field is handed
 * to WriteLanguageData.ADAPTER in every adapter method. Unrecognized tags are kept in
 * unknownFields and written back, so a decode followed by an encode keeps them.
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

public class WriteDictationRecordingData(
  language_data: WriteLanguageData? = null,
  recording_length_seconds: Double = 0.0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteDictationRecordingData, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
    schemaIndex = 0,
  )
  /**
   * Null means tag 1 was absent; a null value is skipped by encoding and toString, and it adds 0
   * to the hash.
   */
  public val language_data: WriteLanguageData? = language_data

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recordingLengthSeconds",
    schemaIndex = 1,
  )
  /**
   * Encoded as a fixed eight-byte IEEE double under tag 2, so the size does not depend on the
   * value.
   */
  public val recording_length_seconds: Double = recording_length_seconds

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteDictationRecordingData) return false
    // Unknown bytes must match as well as both fields for two messages to be equal.
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (recording_length_seconds != other.recording_length_seconds) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached hash; 0 means not computed, so it is recomputed until a non-zero value is stored.
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (language_data?.hashCode() ?: 0)
    result = result * 37 + recording_length_seconds.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (language_data != null) result += """language_data=$language_data"""
    // The length is printed even when it is 0.0.
    result += """recording_length_seconds=$recording_length_seconds"""
    return result.joinToString(prefix = "WriteDictationRecordingData{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    language_data: WriteLanguageData? = this.language_data,
    recording_length_seconds: Double = this.recording_length_seconds,
    unknownFields: ByteString = this.unknownFields,
  ): WriteDictationRecordingData = WriteDictationRecordingData(language_data,
      recording_length_seconds, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteDictationRecordingData> = object :
        ProtoAdapter<WriteDictationRecordingData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteDictationRecordingData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteDictationRecordingData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Example: length 2.5, no language data and no unknown bytes gives 1 key byte + 8 value
      // bytes = 9.
      override fun encodedSize(value: WriteDictationRecordingData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size +=
            WriteLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        // Double.equals compares bit patterns, so -0.0 does not equal 0.0 here and is still
        // encoded, while 0.0 itself is skipped.
        if (!value.recording_length_seconds.equals(0.0)) size +=
            ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.recording_length_seconds)
        return size
      }

      // Fields are written in tag order, then the retained unknown bytes.
      override fun encode(writer: ProtoWriter, value: WriteDictationRecordingData) {
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
        if (!value.recording_length_seconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2,
            value.recording_length_seconds)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: WriteDictationRecordingData) {
        // Reverse order (unknown bytes, then tag 2, then tag 1), because the buffer fills
        // backwards, gives the same output as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (!value.recording_length_seconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2,
            value.recording_length_seconds)
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1,
            value.language_data)
      }

      override fun decode(reader: ProtoReader): WriteDictationRecordingData {
        var language_data: WriteLanguageData? = null
        // Stays 0.0 when tag 2 is missing; a repeated tag 1 keeps only the last nested message
        // read.
        var recording_length_seconds: Double = 0.0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = WriteLanguageData.ADAPTER.decode(reader)
            2 -> recording_length_seconds = ProtoAdapter.DOUBLE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteDictationRecordingData(
          language_data = language_data,
          recording_length_seconds = recording_length_seconds,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested message through its own adapter, keeps the recording length, and clears
      // unknown bytes.
      override fun redact(value: WriteDictationRecordingData): WriteDictationRecordingData =
          value.copy(
        language_data = value.language_data?.let(WriteLanguageData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteDictationRecordingData> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
