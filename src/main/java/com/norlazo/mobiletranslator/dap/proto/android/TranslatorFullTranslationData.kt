/*
 * Holds one statistics record for a translation as an immutable proto3 message built on Wire's
 * AndroidMessage. The record carries language data, a character count, a formality mode, a
 * transcription flag, an input source and glossary data. The companion ADAPTER is the codec for
 * it: encodedSize and both encode overloads skip any field equal to its proto3 default. Its decode
 * rebuilds an instance and keeps tags it does not recognise in unknownFields, and its redact
 * strips nested content. ADAPTER is handed to the AndroidMessage constructor, so serialization,
 * parcelling via CREATOR, equals and hashCode all work from the same six fields plus
 * unknownFields. When a field changes, its tag, every adapter method, equals, hashCode, toString
 * and copy must be kept in step.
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
 * Every parameter defaults to its proto3 identity value (null, 0, UNSPECIFIED, false or empty
 * bytes). These are the values the adapter leaves out, so a default-constructed instance encodes
 * to zero bytes.
 */
class TranslatorFullTranslationData(language_data: TranslatorLanguageData? = null,
                                    number_of_characters: Int = 0,
                                    formality_mode: TranslatorFormalityMode =
                                        TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED,
                                    transcription_available: Boolean = false,
                                    input_source: TranslatorInputSource =
                                        TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED,
                                    glossary_data: GlossaryData? = null, unknownFields: ByteString =
                                        ByteString.EMPTY) : AndroidMessage<TranslatorFullTranslationData,
        Nothing>(ADAPTER, unknownFields) {
    /**
     * The tag number is the field's identity on the wire; changing it stops bytes written under
     * the old number from decoding into this field. OMIT_IDENTITY means the field is not written
     * while it holds its default.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        jsonName = "languageData",
    )
    /**
     * A nested message, where null means absent; null is the only value the adapter skips for this
     * field.
     */
    val language_data: TranslatorLanguageData? = language_data

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
        jsonName = "numberOfCharacters",
    )
    /**
     * Written as an INT32 varint only when nonzero; a negative count would take ten bytes on the
     * wire.
     */
    val number_of_characters: Int = number_of_characters

    @field:WireField(
        tag = 3,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorFormalityMode" +
                "#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
        jsonName = "formalityMode",
    )
    /**
     * The UNSPECIFIED default is never written. On decode, an enum number this build cannot map
     * leaves the field at UNSPECIFIED and keeps the raw number in unknownFields.
     */
    val formality_mode: TranslatorFormalityMode = formality_mode

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
        jsonName = "transcriptionAvailable",
    )
    /**
     * Only true is written, as a one-byte key plus a one-byte varint, so it adds 2 bytes.
     */
    val transcription_available: Boolean = transcription_available

    @field:WireField(
        tag = 5,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
        jsonName = "inputSource",
    )
    /**
     * Uses the same default omission and unknown-number handling as formality_mode, under tag 5.
     */
    val input_source: TranslatorInputSource = input_source

    @field:WireField(
        tag = 6,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.GlossaryData#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
        jsonName = "glossaryData",
    )
    /**
     * A nested message like language_data; redact passes it through GlossaryData's own redaction.
     */
    val glossary_data: GlossaryData? = glossary_data

    /**
     * Always throws, so callers must use copy to derive a changed instance.
     */
    @Deprecated(message = "Builders are not available for this message")
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see " +
                    "https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares field by field and also requires identical unknownFields, so two messages with
     * equal known fields but different preserved unknown tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TranslatorFullTranslationData) return false
        if (unknownFields != other.unknownFields) return false
        if (language_data != other.language_data) return false
        if (number_of_characters != other.number_of_characters) return false
        if (formality_mode != other.formality_mode) return false
        if (transcription_available != other.transcription_available) return false
        if (input_source != other.input_source) return false
        if (glossary_data != other.glossary_data) return false
        return true
    }

    /**
     * Mixes the fields with multiplier 37, with a null nested message contributing 0, and caches
     * the result in the inherited hashCode property. A hash that happens to be 0 looks uncomputed
     * and is recalculated on each call. The cache relies on every field here being a val.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (language_data?.hashCode() ?: 0)
            result = result * 37 + number_of_characters.hashCode()
            result = result * 37 + formality_mode.hashCode()
            result = result * 37 + transcription_available.hashCode()
            result = result * 37 + input_source.hashCode()
            result = result * 37 + (glossary_data?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Nullable messages are listed only when set, while scalar and enum fields are always listed,
     * even at their defaults; unknownFields are never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (language_data != null) result += """language_data=$language_data"""
        result += """number_of_characters=$number_of_characters"""
        result += """formality_mode=$formality_mode"""
        result += """transcription_available=$transcription_available"""
        result += """input_source=$input_source"""
        if (glossary_data != null) result += """glossary_data=$glossary_data"""
        return result.joinToString(prefix = "TranslatorFullTranslationData{", separator = ", ",
            postfix = "}")
    }

    /**
     * Builds a new instance with the named fields replaced and all others, unknownFields included,
     * carried over. This is the way to get a modified message, since newBuilder throws.
     */
    fun copy(language_data: TranslatorLanguageData? = this.language_data,
             number_of_characters: Int = this.number_of_characters,
             formality_mode: TranslatorFormalityMode = this.formality_mode,
             transcription_available: Boolean = this.transcription_available,
             input_source: TranslatorInputSource = this.input_source,
             glossary_data: GlossaryData? = this.glossary_data,
             unknownFields: ByteString = this.unknownFields,
    ): TranslatorFullTranslationData =
        TranslatorFullTranslationData(language_data, number_of_characters, formality_mode,
            transcription_available, input_source, glossary_data, unknownFields)

    companion object {
        // Declares the message as length-delimited proto3, with its type URL and proto source
        // path. The constructor receives this instance so AndroidMessage can serialize and parcel
        // with it.
        @JvmField
        val ADAPTER: ProtoAdapter<TranslatorFullTranslationData> = object :
            ProtoAdapter<TranslatorFullTranslationData>(
                FieldEncoding.LENGTH_DELIMITED, 
                TranslatorFullTranslationData::class, 
                "type.googleapis.com/deepl.pb.analytics.android.TranslatorFullTranslationData", 
                Syntax.PROTO_3, 
                null, 
                "statistics/android/android_statistic.proto"
            ) {
            // Adds the unknownFields byte count and, for each non-default field, its key plus
            // payload, so it must skip exactly the fields encode skips. Example:
            // number_of_characters = 300 adds 3 bytes, because the key (2 << 3 = 16) fits in one
            // byte and 300 needs two 7-bit varint groups.
            override fun encodedSize(value: TranslatorFullTranslationData): Int {
                var size = value.unknownFields.size
                if (value.language_data != null) size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
                if (value.number_of_characters != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters)
                if (value.formality_mode != TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) size += TranslatorFormalityMode.ADAPTER.encodedSizeWithTag(3, value.formality_mode)
                if (value.transcription_available != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.transcription_available)
                if (value.input_source != TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED) size += TranslatorInputSource.ADAPTER.encodedSizeWithTag(5, value.input_source)
                if (value.glossary_data != null) size += GlossaryData.ADAPTER.encodedSizeWithTag(6, value.glossary_data)
                return size
            }

            // Writes fields in ascending tag order and appends unknownFields last, so a decoded
            // and re-encoded message keeps its unknown tags.
            override fun encode(writer: ProtoWriter, value: TranslatorFullTranslationData) {
                if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
                if (value.number_of_characters != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters)
                if (value.formality_mode != TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodeWithTag(writer, 3, value.formality_mode)
                if (value.transcription_available != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.transcription_available)
                if (value.input_source != TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED) TranslatorInputSource.ADAPTER.encodeWithTag(writer, 5, value.input_source)
                if (value.glossary_data != null) GlossaryData.ADAPTER.encodeWithTag(writer, 6, value.glossary_data)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so the steps run
            // opposite to the forward encode. The final bytes match it: tags 1 to 6, then
            // unknownFields.
            override fun encode(writer: ReverseProtoWriter, value: TranslatorFullTranslationData) {
                writer.writeBytes(value.unknownFields)
                if (value.glossary_data != null) GlossaryData.ADAPTER.encodeWithTag(writer, 6, value.glossary_data)
                if (value.input_source != TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED) TranslatorInputSource.ADAPTER.encodeWithTag(writer, 5, value.input_source)
                if (value.transcription_available != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.transcription_available)
                if (value.formality_mode != TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED) TranslatorFormalityMode.ADAPTER.encodeWithTag(writer, 3, value.formality_mode)
                if (value.number_of_characters != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters)
                if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
            }

            // The locals start at proto3 defaults, so any field missing from the input keeps its
            // default. A tag that repeats overwrites the earlier value, and for nested messages
            // the later one replaces rather than merges.
            override fun decode(reader: ProtoReader): TranslatorFullTranslationData {
                var language_data: TranslatorLanguageData? = null
                var number_of_characters: Int = 0
                var formality_mode: TranslatorFormalityMode = TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED
                var transcription_available: Boolean = false
                var input_source: TranslatorInputSource = TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED
                var glossary_data: GlossaryData? = null
                // The token from beginMessage must go to endMessageAndGetUnknownFields after the
                // loop, which closes this message and returns the skipped tags' bytes.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    // Any tag outside 1–6 goes to readUnknownField, which buffers it so it
                    // survives re-encoding.
                    when (tag) {
                        1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
                        2 -> number_of_characters = ProtoAdapter.INT32.decode(reader)
                        // An enum number the adapter cannot map throws. The raw number is then
                        // stored as a varint unknown field under tag 3, and formality_mode keeps
                        // its previous value.
                        3 -> try {
                            formality_mode = TranslatorFormalityMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> transcription_available = ProtoAdapter.BOOL.decode(reader)
                        // Example: wire value 15 has no TranslatorInputSource constant, so
                        // input_source stays UNSPECIFIED and (5, 15) is kept as an unknown field.
                        5 -> try {
                            input_source = TranslatorInputSource.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> glossary_data = GlossaryData.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Must run after the loop; the bytes it returns become the new instance's
                // unknownFields.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return TranslatorFullTranslationData(
                    language_data = language_data,
                    number_of_characters = number_of_characters,
                    formality_mode = formality_mode,
                    transcription_available = transcription_available,
                    input_source = input_source,
                    glossary_data = glossary_data,
                    unknownFields = unknownFields
                )
            }

            // Nested messages go through their own adapters' redact and unknownFields are dropped.
            // Scalar and enum fields are kept as they are.
            override fun redact(value: TranslatorFullTranslationData): TranslatorFullTranslationData =
                value.copy(
                    language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
                    glossary_data = value.glossary_data?.let(GlossaryData.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }

        // Parcelable creator built from ADAPTER, so a parcel carries the same proto encoding the
        // adapter produces.
        @JvmField
        val CREATOR: Parcelable.Creator<TranslatorFullTranslationData> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
