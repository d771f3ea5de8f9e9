/*
 * Holds a proto3 message with a language string and an optional style string, as an immutable
 * value Android can parcel. selected_lang defaults to "" and is left off the wire when empty.
 * selected_style is nullable and is written whenever it is not null. Because of this, a style of
 * "" and a missing style stay distinct after a round trip through ADAPTER, while an empty language
 * and a missing one decode the same way. Decoding keeps unrecognised tags as unknownFields, which
 * are written back on encode and counted by equals and hashCode.
 */
package com.norlazo.mobiletranslator.model.proto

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

class WriteSettings(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "selectedLang",
        schemaIndex = 0,
    )
    val selected_lang: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "selectedStyle",
        schemaIndex = 1,
    )
    val selected_style: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteSettings, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        selected_lang: String = this.selected_lang,
        selected_style: String? = this.selected_style,
        unknownFields: ByteString = this.unknownFields,
    ): WriteSettings = WriteSettings(selected_lang, selected_style, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WriteSettings) return false
        // Unknown bytes count toward equality, so a decoded message carrying extra tags is not
        // equal to one built with only the same two fields.
        if (unknownFields != other.unknownFields) return false
        if (selected_lang != other.selected_lang) return false
        if (selected_style != other.selected_style) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + selected_lang.hashCode()
            // A null style adds 0, so null and a style string whose own hash is 0 combine the same
            // way.
            result = result * 37 + (selected_style?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The language is always listed, even when empty, while the style appears only when it is
        // not null.
        result += """selected_lang=${sanitize(selected_lang)}"""
        if (selected_style != null) result += """selected_style=${sanitize(selected_style)}"""
        return result.joinToString(prefix = "WriteSettings{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WriteSettings> = object : ProtoAdapter<WriteSettings>(
            FieldEncoding.LENGTH_DELIMITED,
            WriteSettings::class,
            "type.googleapis.com/WriteSettings",
            Syntax.PROTO_3,
            null,
            "write_settings.proto",
        ) {
            override fun encodedSize(value: WriteSettings): Int {
                var size = value.unknownFields.size
                // Mirrors encode: the language counts only when non-empty. For a null style,
                // encodedSizeWithTag gives 0 because nothing is written.
                if (value.selected_lang != "") size += STRING.encodedSizeWithTag(1, value.selected_lang)
                size += STRING.encodedSizeWithTag(2, value.selected_style)
                return size
            }

            override fun encode(writer: ProtoWriter, value: WriteSettings) {
                if (value.selected_lang != "") STRING.encodeWithTag(writer, 1, value.selected_lang)
                // encodeWithTag writes nothing for a null value, so only a non-null style reaches
                // the wire.
                STRING.encodeWithTag(writer, 2, value.selected_style)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written last to first because ReverseProtoWriter prepends, giving the
            // same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: WriteSettings) {
                writer.writeBytes(value.unknownFields)
                STRING.encodeWithTag(writer, 2, value.selected_style)
                if (value.selected_lang != "") STRING.encodeWithTag(writer, 1, value.selected_lang)
            }

            override fun decode(reader: ProtoReader): WriteSettings {
                // These defaults remain when a tag never appears. If a tag repeats, the value read
                // last wins.
                var selected_lang: String = ""
                var selected_style: String? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        1 -> selected_lang = STRING.decode(reader)
                        2 -> selected_style = STRING.decode(reader)
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Uses the token from beginMessage to finish the message and return the bytes of
                // the skipped tags.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return WriteSettings(
                    selected_lang = selected_lang,
                    selected_style = selected_style,
                    unknownFields = unknownFields,
                )
            }

            // Redaction keeps both settings and only drops the unknown bytes.
            override fun redact(value: WriteSettings): WriteSettings = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        /**
         * Parcels and unparcels the message through ADAPTER's byte encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WriteSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
