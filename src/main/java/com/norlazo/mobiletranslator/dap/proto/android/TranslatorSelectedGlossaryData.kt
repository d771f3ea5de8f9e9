/*
 * Models an analytics record about a selected glossary as an immutable proto3 message built on the
 * Wire library. It can be turned into protobuf bytes and back, and passed across Android parcels.
 * The companion ADAPTER does all sizing, encoding, decoding and redaction, and CREATOR hands
 * parceling to that same adapter. A field holding its default (empty string, zero, UNSPECIFIED
 * enum or null) is never written and comes back as that default when read. So a default value and
 * an absent field look the same after a round trip, while unrecognized tags are kept in
 * unknownFields.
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
 * Each property maps to one protobuf tag, and OMIT_IDENTITY means it is left out of the output
 * when it equals its default. The two counts are uint32 on the wire but Kotlin Int here, so a wire
 * value above Int.MAX_VALUE reads as a negative number.
 */
class TranslatorSelectedGlossaryData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.AutoglossaryActiveData#ADAPTER",
    jsonName = "isAutoglossary",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val is_autoglossary: AutoglossaryActiveData = AutoglossaryActiveData.AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorCustomizationCollaborationState#ADAPTER",
    jsonName = "collaborationState",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val collaboration_state: TranslatorCustomizationCollaborationState? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "numberOfEntries",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val number_of_entries: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "numberOfEntriesForLanguagePair",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val number_of_entries_for_language_pair: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorSelectedGlossaryData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported, so calling this always throws AssertionError; use copy to derive a
   * changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorSelectedGlossaryData) return false
    // Equality also compares unknownFields, so two messages with the same known fields but
    // different unrecognized bytes are unequal.
    return unknownFields == other.unknownFields
        && id == other.id
        && is_autoglossary == other.is_autoglossary
        && collaboration_state == other.collaboration_state
        && number_of_entries == other.number_of_entries
        && number_of_entries_for_language_pair == other.number_of_entries_for_language_pair
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed, so a hash that really is
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + is_autoglossary.hashCode()
      result = result * 37 + (collaboration_state?.hashCode() ?: 0)
      result = result * 37 + number_of_entries.hashCode()
      result = result * 37 + number_of_entries_for_language_pair.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // unknownFields never appear in the text, and collaboration_state is left out when it is null.
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """is_autoglossary=$is_autoglossary"""
    if (collaboration_state != null) result += """collaboration_state=$collaboration_state"""
    result += """number_of_entries=$number_of_entries"""
    result += """number_of_entries_for_language_pair=$number_of_entries_for_language_pair"""
    return result.joinToString(prefix = "TranslatorSelectedGlossaryData{", separator = ", ", postfix
        = "}")
  }

  /**
   * Unknown fields carry over to the copy unless replaced, so a copied message still re-encodes
   * them.
   */
  fun copy(
    id: String = this.id,
    is_autoglossary: AutoglossaryActiveData = this.is_autoglossary,
    collaboration_state: TranslatorCustomizationCollaborationState? = this.collaboration_state,
    number_of_entries: Int = this.number_of_entries,
    number_of_entries_for_language_pair: Int = this.number_of_entries_for_language_pair,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorSelectedGlossaryData = TranslatorSelectedGlossaryData(id, is_autoglossary,
      collaboration_state, number_of_entries, number_of_entries_for_language_pair, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TranslatorSelectedGlossaryData> = object :
        ProtoAdapter<TranslatorSelectedGlossaryData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorSelectedGlossaryData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorSelectedGlossaryData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // The size must equal exactly what encode writes, which is why it uses the same default
      // checks. For example, with id "ab" and number_of_entries 5, the id takes 1 tag byte + 1
      // length byte + 2 = 4 bytes and the count takes 1 tag byte + 1 varint byte = 2, for 6 bytes
      // plus unknownFields.size.
      override fun encodedSize(`value`: TranslatorSelectedGlossaryData): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.is_autoglossary != AutoglossaryActiveData.AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED) size += AutoglossaryActiveData.ADAPTER.encodedSizeWithTag(2, value.is_autoglossary)
        if (value.collaboration_state != null) size += TranslatorCustomizationCollaborationState.ADAPTER.encodedSizeWithTag(3, value.collaboration_state)
        if (value.number_of_entries != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.number_of_entries)
        if (value.number_of_entries_for_language_pair != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(5, value.number_of_entries_for_language_pair)
        return size
      }

      // The forward writer emits known fields in ascending tag order and then appends the
      // preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: TranslatorSelectedGlossaryData) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.is_autoglossary != AutoglossaryActiveData.AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED) AutoglossaryActiveData.ADAPTER.encodeWithTag(writer, 2, value.is_autoglossary)
        if (value.collaboration_state != null) TranslatorCustomizationCollaborationState.ADAPTER.encodeWithTag(writer, 3, value.collaboration_state)
        if (value.number_of_entries != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.number_of_entries)
        if (value.number_of_entries_for_language_pair != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.number_of_entries_for_language_pair)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in the opposite order
      // (unknownFields first, tag 1 last). That yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: TranslatorSelectedGlossaryData) {
        writer.writeBytes(value.unknownFields)
        if (value.number_of_entries_for_language_pair != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.number_of_entries_for_language_pair)
        if (value.number_of_entries != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.number_of_entries)
        if (value.collaboration_state != null) TranslatorCustomizationCollaborationState.ADAPTER.encodeWithTag(writer, 3, value.collaboration_state)
        if (value.is_autoglossary != AutoglossaryActiveData.AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED) AutoglossaryActiveData.ADAPTER.encodeWithTag(writer, 2, value.is_autoglossary)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): TranslatorSelectedGlossaryData {
        // Locals start at the defaults, so any tag missing from the input leaves its field at the
        // default.
        var id: String = ""
        var is_autoglossary: AutoglossaryActiveData = AutoglossaryActiveData.AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED
        var collaboration_state: TranslatorCustomizationCollaborationState? = null
        var number_of_entries: Int = 0
        var number_of_entries_for_language_pair: Int = 0
        // forEachTag reads every tag up to the end of the message and returns the bytes gathered
        // by addUnknownField or readUnknownField. If a tag appears twice, the later value
        // overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // A number with no AutoglossaryActiveData constant throws. It is then stored as a
            // varint unknown field, so it survives re-encoding, while is_autoglossary keeps its
            // value from before this tag.
            2 -> try {
              is_autoglossary = AutoglossaryActiveData.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> collaboration_state = TranslatorCustomizationCollaborationState.ADAPTER.decode(reader)
            4 -> number_of_entries = ProtoAdapter.UINT32.decode(reader)
            5 -> number_of_entries_for_language_pair = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorSelectedGlossaryData(
          id = id,
          is_autoglossary = is_autoglossary,
          collaboration_state = collaboration_state,
          number_of_entries = number_of_entries,
          number_of_entries_for_language_pair = number_of_entries_for_language_pair,
          unknownFields = unknownFields
        )
      }

      // Redaction drops all unknown bytes and redacts the nested collaboration_state through its
      // own adapter. The id, enum and counts are passed through unchanged.
      override fun redact(`value`: TranslatorSelectedGlossaryData): TranslatorSelectedGlossaryData = value.copy(
        collaboration_state = value.collaboration_state?.let(TranslatorCustomizationCollaborationState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels carry the message as its protobuf bytes, written and read through ADAPTER.
    @JvmField
    val CREATOR: Parcelable.Creator<TranslatorSelectedGlossaryData> = AndroidMessage.newCreator(ADAPTER)
  }
}
