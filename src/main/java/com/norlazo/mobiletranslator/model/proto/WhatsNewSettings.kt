/*
 * Holds a proto3 message with one repeated string field of item ids, as an immutable value that
 * Android can also parcel. The companion ADAPTER converts between bytes and instances. Decoding
 * gathers every tag-1 string in the order it arrives. Any other tag is kept as raw unknownFields,
 * so it is written back out on re-encode. equals, hashCode and copy all take unknownFields into
 * account. Two messages with the same ids but different unknown bytes are therefore unequal.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class WhatsNewSettings(
    last_shown_item_ids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WhatsNewSettings, Nothing>(ADAPTER, unknownFields) {
    /**
     * Because the field is REPEATED, each id goes on the wire as its own tag-1 record, so an empty
     * list writes no bytes at all.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "lastShownItemIds",
        schemaIndex = 0,
    )
    val last_shown_item_ids: List<String> = immutableCopyOf("last_shown_item_ids", last_shown_item_ids)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, and it is hidden from Kotlin callers; use copy to derive a changed message
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Arguments left out keep the current values. For example, copy(listOf("a")) replaces the ids
     * but carries over the existing unknownFields.
     */
    fun copy(last_shown_item_ids: List<String> = this.last_shown_item_ids, unknownFields: ByteString = this.unknownFields): WhatsNewSettings = WhatsNewSettings(last_shown_item_ids, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WhatsNewSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (last_shown_item_ids != other.last_shown_item_ids) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, and 0 means "not computed yet". A message
        // whose computed hash happens to be 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + last_shown_item_ids.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out of the text, so a message with no ids prints as
        // WhatsNewSettings{}.
        if (last_shown_item_ids.isNotEmpty()) result += """last_shown_item_ids=${sanitize(last_shown_item_ids)}"""
        return result.joinToString(prefix = "WhatsNewSettings{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WhatsNewSettings> = object : ProtoAdapter<WhatsNewSettings>(
            FieldEncoding.LENGTH_DELIMITED,
            WhatsNewSettings::class,
            "type.googleapis.com/WhatsNewSettings",
            Syntax.PROTO_3,
            null,
            "whats_new_settings.proto",
        ) {
            // Must agree byte for byte with what encode writes: the unknown bytes plus every id
            // with its tag.
            override fun encodedSize(value: WhatsNewSettings): Int = value.unknownFields.size +
                STRING.asRepeated().encodedSizeWithTag(1, value.last_shown_item_ids)

            override fun encode(writer: ProtoWriter, value: WhatsNewSettings) {
                STRING.asRepeated().encodeWithTag(writer, 1, value.last_shown_item_ids)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the back, so writing in the opposite order to
            // the forward encode yields the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: WhatsNewSettings) {
                writer.writeBytes(value.unknownFields)
                STRING.asRepeated().encodeWithTag(writer, 1, value.last_shown_item_ids)
            }

            override fun decode(reader: ProtoReader): WhatsNewSettings {
                val last_shown_item_ids = mutableListOf<String>()
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of the message. Tags other than 1 are handed
                    // to readUnknownField, which records them for endMessageAndGetUnknownFields.
                    when (val tag = reader.nextTag()) {
                        1 -> last_shown_item_ids.add(STRING.decode(reader))
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Takes the token from beginMessage to close this message and collect the skipped
                // fields.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return WhatsNewSettings(
                    last_shown_item_ids = last_shown_item_ids,
                    unknownFields = unknownFields,
                )
            }

            // Redaction keeps the ids and only drops the unknown bytes.
            override fun redact(value: WhatsNewSettings): WhatsNewSettings = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        /**
         * Parcels and unparcels the message through ADAPTER's byte encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNewSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
