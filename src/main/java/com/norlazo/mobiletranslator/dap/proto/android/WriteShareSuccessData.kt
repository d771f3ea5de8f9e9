/*
 * Defines an immutable proto3 message holding optional nested language data, a character count and
 * a destination name string, along with the Wire adapter that serialises it. Instances come from
 * the constructor or copy. The encoders skip default values (null, 0 or the empty string), and
 * decode restores those defaults for absent tags while keeping unrecognised tags in unknownFields
 * so they can be written back out. The Parcelable CREATOR is built on the same adapter.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Because every field is OMIT_IDENTITY, a destination_app of "" is never written and cannot be
 * distinguished from a missing one after decoding; the same holds for a count of 0.
 */
class WriteShareSuccessData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "languageData",
  )
  val language_data: WriteLanguageData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharactersTargetField",
  )
  val number_of_characters_target_field: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "destinationApp",
  )
  val destination_app: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteShareSuccessData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use the constructor or copy to build instances.
   */
  public override fun newBuilder(): Nothing =
    throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

  /**
   * Retained unknown bytes count toward equality, so messages that differ only in unrecognised
   * tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteShareSuccessData) return false
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters_target_field != other.number_of_characters_target_field) return false
    if (destination_app != other.destination_app) return false
    return true
  }

  /**
   * Computed once and stored in the base class's hashCode slot, which uses 0 to mean "not
   * computed". The fields are combined with a factor of 37, in the same order that equals compares
   * them.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + number_of_characters_target_field.hashCode()
      result = result * 37 + destination_app.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * destination_app is passed through sanitize before printing. The count is always shown, and
   * language_data only when it is non-null.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters_target_field=$number_of_characters_target_field"""
    result += """destination_app=${sanitize(destination_app)}"""
    return result.joinToString(prefix = "WriteShareSuccessData{", separator = ", ", postfix = "}")
  }

  /**
   * Each omitted argument defaults to the current value, so callers change only what they pass.
   */
  public fun copy(
    language_data: WriteLanguageData? = this.language_data,
    number_of_characters_target_field: Int = this.number_of_characters_target_field,
    destination_app: String = this.destination_app,
    unknownFields: ByteString = this.unknownFields,
  ): WriteShareSuccessData =
    WriteShareSuccessData(language_data, number_of_characters_target_field, destination_app,
        unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteShareSuccessData> = object :
        ProtoAdapter<WriteShareSuccessData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteShareSuccessData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteShareSuccessData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must match encode exactly. For example, a destination_app of "abc" adds 5 bytes (tag,
      // length, three UTF-8 bytes), while a count of -1 adds 11 bytes, because a negative int32 is
      // written as a 10-byte varint after its tag byte.
      public override fun encodedSize(`value`: WriteShareSuccessData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size += WriteLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        if (value.number_of_characters_target_field != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters_target_field)
        if (value.destination_app != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.destination_app)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last.
      public override fun encode(writer: ProtoWriter, `value`: WriteShareSuccessData) {
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
        if (value.number_of_characters_target_field != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_target_field)
        if (value.destination_app != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.destination_app)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse order, because ReverseProtoWriter builds its output
      // from the end.
      public override fun encode(writer: ReverseProtoWriter, `value`: WriteShareSuccessData) {
        writer.writeBytes(value.unknownFields)
        if (value.destination_app != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.destination_app)
        if (value.number_of_characters_target_field != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_target_field)
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
      }

      // Absent tags leave the defaults (null, 0, ""). A repeated tag keeps its last value. Every
      // other tag is collected by readUnknownField into the ByteString that forEachTag returns.
      public override fun decode(reader: ProtoReader): WriteShareSuccessData {
        var language_data: WriteLanguageData? = null
        var number_of_characters_target_field: Int = 0
        var destination_app: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = WriteLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters_target_field = ProtoAdapter.INT32.decode(reader)
            3 -> destination_app = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteShareSuccessData(
          language_data = language_data,
          number_of_characters_target_field = number_of_characters_target_field,
          destination_app = destination_app,
          unknownFields = unknownFields
        )
      }

      // The count and destination_app are kept unchanged. Only the nested language data is
      // redacted, through its own adapter, and the unknown bytes are cleared.
      public override fun redact(`value`: WriteShareSuccessData): WriteShareSuccessData =
        value.copy(
          language_data = value.language_data?.let(WriteLanguageData.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
    }

    private const val serialVersionUID: Long = 0L

    // Unparcelling decodes through ADAPTER, so any change to the field tags also changes the
    // parcel format.
    @JvmField
    public val CREATOR: Parcelable.Creator<WriteShareSuccessData> = AndroidMessage.newCreator(ADAPTER)
  }
}
