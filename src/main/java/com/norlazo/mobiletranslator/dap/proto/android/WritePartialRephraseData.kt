/*
 * Defines an immutable proto3 message holding optional nested language data and two character
 * counts, along with the Wire adapter that converts it to and from protobuf bytes. Instances are
 * created through the constructor or copy. Both encoders write only fields that differ from their
 * defaults. Decode rebuilds an instance tag by tag and keeps unrecognised tags as unknownFields,
 * so they are written back out on re-encode. CREATOR uses the same adapter to parcel instances.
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
 * Every field is OMIT_IDENTITY, so a null language_data or a count of 0 is never written; after a
 * round trip an explicit 0 cannot be told apart from an absent field.
 */
class WritePartialRephraseData(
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
    jsonName = "numberOfCharactersBefore",
  )
  val number_of_characters_before: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharactersAfter",
  )
  val number_of_characters_after: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WritePartialRephraseData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; new values must come from the constructor or copy.
   */
  public override fun newBuilder(): Nothing =
    throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

  /**
   * unknownFields take part in equality, so two messages with the same known fields but different
   * retained unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WritePartialRephraseData) return false
    if (unknownFields != other.unknownFields) return false
    if (language_data != other.language_data) return false
    if (number_of_characters_before != other.number_of_characters_before) return false
    if (number_of_characters_after != other.number_of_characters_after) return false
    return true
  }

  /**
   * A cached value of 0 means "not computed yet"; the fields are immutable, so the cached hash
   * stays valid. With empty unknownFields hashing to h, no language data, before=2 and after=5,
   * the result is ((h*37+0)*37+2)*37+5.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (language_data?.hashCode() ?: 0)
      result = result * 37 + number_of_characters_before.hashCode()
      result = result * 37 + number_of_characters_after.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * language_data is left out when null, but both counts are always printed, even when 0.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (language_data != null) result += """language_data=$language_data"""
    result += """number_of_characters_before=$number_of_characters_before"""
    result += """number_of_characters_after=$number_of_characters_after"""
    return result.joinToString(prefix = "WritePartialRephraseData{", separator = ", ", postfix = "}")
  }

  /**
   * Each omitted argument keeps the current value, which is how redact replaces only two fields.
   */
  public fun copy(
    language_data: WriteLanguageData? = this.language_data,
    number_of_characters_before: Int = this.number_of_characters_before,
    number_of_characters_after: Int = this.number_of_characters_after,
    unknownFields: ByteString = this.unknownFields,
  ): WritePartialRephraseData =
    WritePartialRephraseData(language_data, number_of_characters_before, number_of_characters_after,
        unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WritePartialRephraseData> = object :
        ProtoAdapter<WritePartialRephraseData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WritePartialRephraseData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WritePartialRephraseData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must equal the byte count that encode produces: it starts from the raw unknownFields
      // length and adds tag-plus-value size only for non-default fields. For example, with no
      // language data, before=0, after=300 and no unknown bytes, only tag 3 counts: 1 tag byte
      // plus 2 varint bytes, giving 3.
      public override fun encodedSize(`value`: WritePartialRephraseData): Int {
        var size = value.unknownFields.size
        if (value.language_data != null) size += WriteLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
        if (value.number_of_characters_before != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters_before)
        if (value.number_of_characters_after != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.number_of_characters_after)
        return size
      }

      // Fields are written in ascending tag order, and the retained unknown bytes are appended
      // last.
      public override fun encode(writer: ProtoWriter, `value`: WritePartialRephraseData) {
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
        if (value.number_of_characters_before != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_before)
        if (value.number_of_characters_after != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.number_of_characters_after)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer back to front, so the steps run in reverse (unknown
      // bytes first, tag 1 last) to give the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: WritePartialRephraseData) {
        writer.writeBytes(value.unknownFields)
        if (value.number_of_characters_after != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.number_of_characters_after)
        if (value.number_of_characters_before != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_before)
        if (value.language_data != null) WriteLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
      }

      // Locals start at the proto3 defaults, so missing tags leave null or 0. If a tag repeats,
      // the later value overwrites the earlier one, and the nested message is replaced rather than
      // merged. forEachTag returns the bytes gathered by readUnknownField.
      public override fun decode(reader: ProtoReader): WritePartialRephraseData {
        var language_data: WriteLanguageData? = null
        var number_of_characters_before: Int = 0
        var number_of_characters_after: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> language_data = WriteLanguageData.ADAPTER.decode(reader)
            2 -> number_of_characters_before = ProtoAdapter.INT32.decode(reader)
            3 -> number_of_characters_after = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WritePartialRephraseData(
          language_data = language_data,
          number_of_characters_before = number_of_characters_before,
          number_of_characters_after = number_of_characters_after,
          unknownFields = unknownFields
        )
      }

      // The counts are kept and the nested language data is redacted through its own adapter.
      // Unknown bytes are dropped because their contents cannot be inspected.
      public override fun redact(`value`: WritePartialRephraseData): WritePartialRephraseData =
        value.copy(
          language_data = value.language_data?.let(WriteLanguageData.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels carry the protobuf encoding produced by ADAPTER, so the parcel format follows the
    // wire format.
    @JvmField
    public val CREATOR: Parcelable.Creator<WritePartialRephraseData> = AndroidMessage.newCreator(ADAPTER)
  }
}
