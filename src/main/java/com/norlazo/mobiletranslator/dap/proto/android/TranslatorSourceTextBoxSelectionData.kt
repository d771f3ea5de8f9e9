/*
 * Holds a source-text-box selection analytics event as an immutable proto3 message with a single
 * unsigned 32-bit character count. A companion ProtoAdapter sizes, encodes, decodes and redacts
 * it, and a Parcelable CREATOR is built on that adapter. A count of 0 is never written, so an
 * empty payload decodes to 0. Unrecognised tags survive a decode-encode round trip through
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

import okio.ByteString

/**
 * Analytics event data for a selection in the source text box.
 */
public class TranslatorSourceTextBoxSelectionData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfCharacters",
        schemaIndex = 0,
    )
    public val number_of_characters: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorSourceTextBoxSelectionData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Returns a new instance and carries over unknownFields unless told otherwise, so a copy still
     * re-emits unrecognised tags.
     */
    public fun copy(number_of_characters: Int = this.number_of_characters, unknownFields: ByteString
            = this.unknownFields): TranslatorSourceTextBoxSelectionData =
            TranslatorSourceTextBoxSelectionData(number_of_characters, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TranslatorSourceTextBoxSelectionData) return false
        // Preserved unknown bytes take part in equality, so equal counts with different unknown
        // data compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (number_of_characters != other.number_of_characters) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class with 0 as the "not computed" marker; a genuine hash of 0 is
        // simply recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + number_of_characters.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """number_of_characters=$number_of_characters"""
        return result.joinToString(prefix = "TranslatorSourceTextBoxSelectionData{", separator =
                ", ", postfix = "}")
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin and always throws; new values come from copy instead.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TranslatorSourceTextBoxSelectionData> = object :
                ProtoAdapter<TranslatorSourceTextBoxSelectionData>(
            FieldEncoding.LENGTH_DELIMITED, 
            TranslatorSourceTextBoxSelectionData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.TranslatorSourceTextBoxSelectionData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            // UINT32 reads the Int as unsigned, so a negative count is sized as a 5-byte varint
            // rather than 10. Example: 300 takes one key byte plus two varint bytes, 3 in all.
            override fun encodedSize(`value`: TranslatorSourceTextBoxSelectionData): Int {
                var size = value.unknownFields.size
                if (value.number_of_characters != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(1, value.number_of_characters)
                return size
            }

            // Field first, then unknown bytes; the zero check must agree with encodedSize so any
            // enclosing length prefix stays correct.
            override fun encode(writer: ProtoWriter, `value`: TranslatorSourceTextBoxSelectionData) {
                if (value.number_of_characters != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.number_of_characters)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so the unknown bytes go first here to land
            // after the field in the output.
            override fun encode(writer: ReverseProtoWriter,
                    `value`: TranslatorSourceTextBoxSelectionData) {
                writer.writeBytes(value.unknownFields)
                if (value.number_of_characters != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.number_of_characters)
            }

            // If tag 1 repeats, the last value wins; a decoded value above Int.MAX_VALUE comes
            // back as a negative Int, since UINT32 maps to Int.
            override fun decode(reader: ProtoReader): TranslatorSourceTextBoxSelectionData {
                var number_of_characters: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> number_of_characters = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TranslatorSourceTextBoxSelectionData(
                  number_of_characters = number_of_characters,
                  unknownFields = unknownFields
                )
            }

            // The count carries no redaction mark, so it is kept and only the unknown bytes are
            // cleared.
            override fun redact(`value`: TranslatorSourceTextBoxSelectionData):
                    TranslatorSourceTextBoxSelectionData = value.copy(
                unknownFields = ByteString.EMPTY) }

        /**
         * Parcelling goes through ADAPTER, so a parcel holds exactly the encoded proto bytes.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<TranslatorSourceTextBoxSelectionData> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
