/*
 * Holds a successful-share analytics event as an immutable proto3 message with three fields:
 * optional nested language data, a signed 32-bit character count for the target field and a
 * destination app name. The companion ProtoAdapter sizes, encodes, decodes and redacts it. Fields
 * left at their proto3 default (null, 0, empty string) are skipped on write and restored on read,
 * so a default field and an absent one can't be told apart. Tags the decoder doesn't recognise are
 * kept in unknownFields and written back out, and CREATOR parcels instances through the same
 * adapter.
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
 * Analytics event data for a successful share.
 */
public class TranslatorShareSuccessData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "languageData",
        schemaIndex = 0,
    )
    public val language_data: TranslatorLanguageData? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfCharactersTargetField",
        schemaIndex = 1,
    )
    public val number_of_characters_target_field: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "destinationApp",
        schemaIndex = 2,
    )
    public val destination_app: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorShareSuccessData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Returns a new instance and leaves this one unchanged; arguments you leave out keep their
     * current values, including unknownFields, so a copy still re-emits any unrecognised tags.
     */
    public fun copy(
        language_data: TranslatorLanguageData? = this.language_data,
        number_of_characters_target_field: Int = this.number_of_characters_target_field,
        destination_app: String = this.destination_app,
        unknownFields: ByteString = this.unknownFields,
    ): TranslatorShareSuccessData = TranslatorShareSuccessData(language_data,
        number_of_characters_target_field, destination_app, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TranslatorShareSuccessData) return false
        // unknownFields are compared too, so two messages with equal known fields but different
        // preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (language_data != other.language_data) return false
        if (number_of_characters_target_field != other.number_of_characters_target_field)
            return false
        if (destination_app != other.destination_app) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with 0 meaning not yet computed, so a hash that
        // truly comes out 0 is recomputed on each call; caching is sound because every field is a
        // val.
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

    override fun toString(): String {
        val result = mutableListOf<String>()
        // language_data appears only when present, while the count and destination always appear,
        // even at their defaults.
        if (language_data != null) result += """language_data=$language_data"""
        result +=
            """number_of_characters_target_field=$number_of_characters_target_field"""
        result += """destination_app=${sanitize(destination_app)}"""
        return result.joinToString(prefix = "TranslatorShareSuccessData{", separator = ", ", postfix
                = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers and always throws, since this class has no builder; use copy to
     * derive modified instances.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TranslatorShareSuccessData> = object :
                ProtoAdapter<TranslatorShareSuccessData>(
            FieldEncoding.LENGTH_DELIMITED, 
            TranslatorShareSuccessData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.TranslatorShareSuccessData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            // Must add up exactly what encode writes: the unknown bytes plus each non-default
            // field with its tag. Example: count 5 alone costs one key byte plus one varint byte,
            // 2 bytes; a negative count costs 11, since INT32 sign-extends to a 10-byte varint.
            override fun encodedSize(`value`: TranslatorShareSuccessData): Int {
                var size = value.unknownFields.size
                if (value.language_data != null) size +=
                        TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
                if (value.number_of_characters_target_field != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(2,
                        value.number_of_characters_target_field)
                if (value.destination_app != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.destination_app)
                return size
            }

            // Writes known fields in ascending tag order and then appends the unknown bytes; the
            // default-skipping tests must match encodedSize, or a length prefix computed from it
            // would be wrong.
            override fun encode(writer: ProtoWriter, `value`: TranslatorShareSuccessData) {
                if (value.language_data != null)
                        TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
                if (value.number_of_characters_target_field != 0)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2,
                        value.number_of_characters_target_field)
                if (value.destination_app != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.destination_app)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end backwards, so the steps run in mirror order
            // (unknown bytes first, tag 1 last) to produce the same layout as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, `value`: TranslatorShareSuccessData) {
                writer.writeBytes(value.unknownFields)
                if (value.destination_app != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.destination_app)
                if (value.number_of_characters_target_field != 0)
                        ProtoAdapter.INT32.encodeWithTag(writer, 2,
                        value.number_of_characters_target_field)
                if (value.language_data != null)
                        TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
            }

            // Each local starts at its proto3 default, so missing tags leave defaults in place; if
            // a tag repeats, the last value read wins, and a second tag 1 replaces the nested
            // message rather than merging into it.
            override fun decode(reader: ProtoReader): TranslatorShareSuccessData {
                var language_data: TranslatorLanguageData? = null
                var number_of_characters_target_field: Int = 0
                var destination_app: String = ""
                // forEachTag returns the raw bytes that readUnknownField collected for
                // unrecognised tags, which become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
                        2 -> number_of_characters_target_field = ProtoAdapter.INT32.decode(reader)
                        3 -> destination_app = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TranslatorShareSuccessData(
                  language_data = language_data,
                  number_of_characters_target_field = number_of_characters_target_field,
                  destination_app = destination_app,
                  unknownFields = unknownFields
                )
            }

            // Redacts the nested language data through its own adapter and drops the unknown
            // bytes; the count and destination app are kept unchanged.
            override fun redact(`value`: TranslatorShareSuccessData): TranslatorShareSuccessData =
                    value.copy(
                language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
                unknownFields = ByteString.EMPTY) }

        /**
         * Parcels by encoding with ADAPTER and rebuilds by decoding, so parcel contents are just
         * the proto bytes.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<TranslatorShareSuccessData> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
