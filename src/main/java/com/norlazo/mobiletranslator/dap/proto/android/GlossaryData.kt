/*
 * Holds a glossary mode, four counts, a selected glossary id and an optional nested collaboration
 * state as an immutable proto3 message, with a companion adapter that converts it to and from
 * protobuf wire bytes and an Android Parcelable creator built on that adapter. Each scalar field
 * is left off the wire when it equals its default (the unspecified mode, zero or an empty string),
 * and the nested message only when it is null, so encodedSize and both encode methods apply
 * identical checks. Decoding starts from those defaults, overwrites fields as tags arrive and
 * keeps unrecognised tags as unknownFields, so re-encoding preserves them. New variants come only
 * from copy, because newBuilder always throws.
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
 * Constructor defaults are the proto3 default values, so a message built with no arguments and
 * empty unknownFields encodes to zero bytes.
 */
class GlossaryData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorGlossaryMode#ADAPTER",
        jsonName = "glossaryMode",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val glossary_mode: TranslatorGlossaryMode = TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfGlossaryEntriesForLangPair",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val number_of_glossary_entries_for_lang_pair: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfGlossaries",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val number_of_glossaries: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfGlossaryHighlightsInTranslation",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val number_of_glossary_highlights_in_translation: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfAllGlossaryEntries",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY
    )
    val number_of_all_glossary_entries: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "selectedGlossaryId",
        schemaIndex = 5,
        label = WireField.Label.OMIT_IDENTITY
    )
    val selected_glossary_id: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorCustomizationCollaborationState#ADAPTER",
        jsonName = "translatorCustomizationCollaborationState",
        schemaIndex = 6,
        label = WireField.Label.OMIT_IDENTITY
    )
    val translator_customization_collaboration_state: TranslatorCustomizationCollaborationState? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GlossaryData, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so code that needs a changed message must call copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Every parameter defaults to the current value, so copy(number_of_glossaries = 3) returns a
    // new message that differs only in that field and still carries the same unknownFields.
    fun copy(
        glossary_mode: TranslatorGlossaryMode = this.glossary_mode,
        number_of_glossary_entries_for_lang_pair: Int = this.number_of_glossary_entries_for_lang_pair,
        number_of_glossaries: Int = this.number_of_glossaries,
        number_of_glossary_highlights_in_translation: Int = this.number_of_glossary_highlights_in_translation,
        number_of_all_glossary_entries: Int = this.number_of_all_glossary_entries,
        selected_glossary_id: String = this.selected_glossary_id,
        translator_customization_collaboration_state: TranslatorCustomizationCollaborationState? =
            this.translator_customization_collaboration_state,
        unknownFields: ByteString = this.unknownFields
    ): GlossaryData = GlossaryData(glossary_mode, number_of_glossary_entries_for_lang_pair, number_of_glossaries,
            number_of_glossary_highlights_in_translation, number_of_all_glossary_entries, selected_glossary_id,
            translator_customization_collaboration_state, unknownFields)

    // unknownFields are compared before the declared fields, so two messages with equal known
    // fields but different retained unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GlossaryData) return false
        if (unknownFields != other.unknownFields) return false
        if (glossary_mode != other.glossary_mode) return false
        if (number_of_glossary_entries_for_lang_pair != other.number_of_glossary_entries_for_lang_pair) return false
        if (number_of_glossaries != other.number_of_glossaries) return false
        if (number_of_glossary_highlights_in_translation != other.number_of_glossary_highlights_in_translation)
            return false
        if (number_of_all_glossary_entries != other.number_of_all_glossary_entries) return false
        if (selected_glossary_id != other.selected_glossary_id) return false
        if (translator_customization_collaboration_state != other.translator_customization_collaboration_state)
            return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose combined hash is exactly 0 is recomputed on every call. The hash starts from
    // unknownFields, folds in each field in tag order with multiplier 37, and counts a null nested
    // state as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + glossary_mode.hashCode()
            result = result * 37 + number_of_glossary_entries_for_lang_pair.hashCode()
            result = result * 37 + number_of_glossaries.hashCode()
            result = result * 37 + number_of_glossary_highlights_in_translation.hashCode()
            result = result * 37 + number_of_all_glossary_entries.hashCode()
            result = result * 37 + selected_glossary_id.hashCode()
            result = result * 37 + (translator_customization_collaboration_state?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Every scalar field is printed even at its default, the nested state is printed only when
    // present, and unknownFields are never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """glossary_mode=$glossary_mode"""
        result += """number_of_glossary_entries_for_lang_pair=$number_of_glossary_entries_for_lang_pair"""
        result += """number_of_glossaries=$number_of_glossaries"""
        result += """number_of_glossary_highlights_in_translation=$number_of_glossary_highlights_in_translation"""
        result += """number_of_all_glossary_entries=$number_of_all_glossary_entries"""
        // Only the string field goes through sanitize; enum and numeric fields are interpolated as
        // they are.
        result += """selected_glossary_id=${sanitize(selected_glossary_id)}"""
        if (translator_customization_collaboration_state != null)
            result += """translator_customization_collaboration_state=$translator_customization_collaboration_state"""
        return result.joinToString(prefix = "GlossaryData{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * This adapter is the single codec for the type: the constructor hands it to
         * AndroidMessage, CREATOR wraps it for parcels, and redact and decode live here. It is
         * length-delimited because it is a message, uses proto3 rules and has no identity value.
         */
        @Suppress("unused")
        @JvmField
        val ADAPTER: ProtoAdapter<GlossaryData> = object : ProtoAdapter<GlossaryData>(
            FieldEncoding.LENGTH_DELIMITED, 
            GlossaryData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.GlossaryData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            // Sums unknownFields plus tag and value bytes for each non-default field. Example:
            // number_of_glossaries = 3 costs 2 bytes (a 1-byte key for tag 3 with varint type,
            // then a 1-byte value), while 300 costs 3 because its varint needs 2 bytes. Its skip
            // rules must match encode, or an enclosing message would write a wrong length prefix.
            override fun encodedSize(`value`: GlossaryData): Int {
                var size = value.unknownFields.size
                if (value.glossary_mode != TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED)
                    size += TranslatorGlossaryMode.ADAPTER.encodedSizeWithTag(1, value.glossary_mode)
                if (value.number_of_glossary_entries_for_lang_pair != 0)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.number_of_glossary_entries_for_lang_pair)
                if (value.number_of_glossaries != 0)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.number_of_glossaries)
                if (value.number_of_glossary_highlights_in_translation != 0)
                    size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(4, value.number_of_glossary_highlights_in_translation)
                if (value.number_of_all_glossary_entries != 0)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.number_of_all_glossary_entries)
                if (value.selected_glossary_id != "")
                    size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.selected_glossary_id)
                if (value.translator_customization_collaboration_state != null)
                    size += TranslatorCustomizationCollaborationState.ADAPTER.encodedSizeWithTag(7,
                            value.translator_customization_collaboration_state)
                return size
            }

            // Writes fields in ascending tag order and appends the retained unknownFields last.
            override fun encode(writer: ProtoWriter, `value`: GlossaryData) {
                if (value.glossary_mode != TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED)
                    TranslatorGlossaryMode.ADAPTER.encodeWithTag(writer, 1, value.glossary_mode)
                if (value.number_of_glossary_entries_for_lang_pair != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.number_of_glossary_entries_for_lang_pair)
                if (value.number_of_glossaries != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.number_of_glossaries)
                if (value.number_of_glossary_highlights_in_translation != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.number_of_glossary_highlights_in_translation)
                if (value.number_of_all_glossary_entries != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.number_of_all_glossary_entries)
                if (value.selected_glossary_id != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.selected_glossary_id)
                if (value.translator_customization_collaboration_state != null)
                    TranslatorCustomizationCollaborationState.ADAPTER.encodeWithTag(writer, 7,
                            value.translator_customization_collaboration_state)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the end backwards, so the calls run in exact
            // reverse of the forward encode (unknownFields first, then tags 7 down to 1) to yield
            // the same bytes; changing the order in one method and not the other makes the two
            // writers disagree.
            override fun encode(writer: ReverseProtoWriter, `value`: GlossaryData) {
                writer.writeBytes(value.unknownFields)
                if (value.translator_customization_collaboration_state != null)
                    TranslatorCustomizationCollaborationState.ADAPTER.encodeWithTag(writer, 7,
                            value.translator_customization_collaboration_state)
                if (value.selected_glossary_id != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.selected_glossary_id)
                if (value.number_of_all_glossary_entries != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.number_of_all_glossary_entries)
                if (value.number_of_glossary_highlights_in_translation != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.number_of_glossary_highlights_in_translation)
                if (value.number_of_glossaries != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.number_of_glossaries)
                if (value.number_of_glossary_entries_for_lang_pair != 0)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.number_of_glossary_entries_for_lang_pair)
                if (value.glossary_mode != TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED)
                    TranslatorGlossaryMode.ADAPTER.encodeWithTag(writer, 1, value.glossary_mode)
            }

            // A field whose tag is absent keeps its default. If a tag appears more than once, the
            // plain assignment means the last value wins, including for the nested state in tag 7,
            // which is replaced rather than merged.
            override fun decode(reader: ProtoReader): GlossaryData {
                var glossary_mode: TranslatorGlossaryMode =
                        TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_UNSPECIFIED
                var number_of_glossary_entries_for_lang_pair: Int = 0
                var number_of_glossaries: Int = 0
                var number_of_glossary_highlights_in_translation: Int = 0
                var number_of_all_glossary_entries: Int = 0
                var selected_glossary_id: String = ""
                var translator_customization_collaboration_state: TranslatorCustomizationCollaborationState? = null
                // forEachTag reads until the message ends and returns the bytes of every tag
                // routed to the unknown-field handling.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A number that TranslatorGlossaryMode does not define throws
                        // EnumConstantNotFoundException. Its raw value is then stored as an
                        // unknown varint under tag 1 while glossary_mode keeps its earlier value,
                        // so the number survives a re-encode.
                        1 -> try {
                            glossary_mode = TranslatorGlossaryMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> number_of_glossary_entries_for_lang_pair = ProtoAdapter.UINT32.decode(reader)
                        3 -> number_of_glossaries = ProtoAdapter.UINT32.decode(reader)
                        4 -> number_of_glossary_highlights_in_translation = ProtoAdapter.UINT32.decode(reader)
                        5 -> number_of_all_glossary_entries = ProtoAdapter.UINT32.decode(reader)
                        6 -> selected_glossary_id = ProtoAdapter.STRING.decode(reader)
                        7 -> translator_customization_collaboration_state =
                                TranslatorCustomizationCollaborationState.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GlossaryData(glossary_mode, number_of_glossary_entries_for_lang_pair, number_of_glossaries,
                        number_of_glossary_highlights_in_translation, number_of_all_glossary_entries,
                        selected_glossary_id, translator_customization_collaboration_state, unknownFields)
            }

            // Replaces a present nested state with its own redacted form (a null state stays null)
            // and drops unknownFields. Every scalar field and selected_glossary_id are kept
            // unchanged.
            override fun redact(`value`: GlossaryData): GlossaryData = value.copy(
                translator_customization_collaboration_state =
                        value.translator_customization_collaboration_state?.let(TranslatorCustomizationCollaborationState.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Lets the message cross Android Parcel boundaries by writing and reading it through
         * ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GlossaryData> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
