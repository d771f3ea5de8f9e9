/*
 * EventAdditionalData is an immutable proto3 message with an int32 number and two repeated string
 * lists, plus value equality, a cached hash and Android Parcelable support through CREATOR. The
 * companion ADAPTER does all wire work: it sizes, encodes forward or in reverse, decodes and
 * redacts. Decoding collects fields into locals and then calls the constructor once. Tags this
 * class does not know are kept as raw bytes in unknownFields and written back on encode, so a
 * decode and re-encode round trip keeps them. A field_number of 0 is never written and comes back
 * as 0 on decode.
 */
package com.norlazo.mobiletranslator.dap.proto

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

class EventAdditionalData constructor(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "fieldNumber", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val field_number: Int = 0,
    business_owners: List<String> = emptyList(),
    technical_owners: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<EventAdditionalData, Nothing>(ADAPTER, unknownFields) {
    /**
     * The constructor parameter goes through immutableCopyOf before it is stored, so equals,
     * hashCode, toString and the adapter all read this property and not the list the caller passed
     * in.
     */
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "businessOwners", label = WireField.Label.REPEATED, schemaIndex = 1)
    val business_owners: List<String> = immutableCopyOf("business_owners", business_owners)

    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "technicalOwners", label = WireField.Label.REPEATED, schemaIndex = 2)
    val technical_owners: List<String> = immutableCopyOf("technical_owners", technical_owners)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This always throws, so there is no builder path in Kotlin; use copy to derive changed
     * instances.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop " +
            "build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared too, so two messages with the same known fields but different
     * preserved unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EventAdditionalData) return false
        if (unknownFields != other.unknownFields) return false
        if (field_number != other.field_number) return false
        if (business_owners != other.business_owners) return false
        if (technical_owners != other.technical_owners) return false
        return true
    }

    public override fun hashCode(): Int {
        // super.hashCode acts as a cache where 0 means not yet computed. Each field is folded in
        // as result * 37 + hash. If the combined value happens to be 0, it is recomputed on every
        // call but stays correct.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + field_number.hashCode()
            result = result * 37 + business_owners.hashCode()
            result = result * 37 + technical_owners.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * field_number is always shown, even when it is 0, but each list appears only when it is
     * non-empty. The lists pass through sanitize before they are printed.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """field_number=$field_number"""
        if (business_owners.isNotEmpty()) result += """business_owners=${sanitize(business_owners)}"""
        if (technical_owners.isNotEmpty()) result += """technical_owners=${sanitize(technical_owners)}"""
        return result.joinToString(prefix = "EventAdditionalData{", separator = ", ", postfix = "}")
    }

    /**
     * The defaults keep the current values, including unknownFields, so copy(field_number = 5)
     * changes only the number.
     */
    public fun copy(
        field_number: Int = this.field_number,
        business_owners: List<String> = this.business_owners,
        technical_owners: List<String> = this.technical_owners,
        unknownFields: ByteString = this.unknownFields,
    ): EventAdditionalData = EventAdditionalData(field_number, business_owners, technical_owners,
        unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EventAdditionalData> = object :
                ProtoAdapter<EventAdditionalData>(
            FieldEncoding.LENGTH_DELIMITED, 
            EventAdditionalData::class, 
            "type.googleapis.com/deepl.pb.analytics.EventAdditionalData", 
            Syntax.PROTO_3, 
            null, 
            "options/custom_options.proto"
        ) {
            // This must count exactly the bytes that encode writes. Field 1 is skipped when it is
            // 0, just as in encode, and an empty list adds nothing because each element is written
            // with its own tag.
            public override fun encodedSize(value: EventAdditionalData): Int {
                var size = value.unknownFields.size
                if (value.field_number != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
                        value.field_number)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.business_owners)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.technical_owners)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: EventAdditionalData) {
                if (value.field_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                        value.field_number)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.business_owners)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.technical_owners)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so the fields are emitted in the
            // opposite order (unknown bytes first, field 1 last). This yields the same byte layout
            // as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: EventAdditionalData) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.technical_owners)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.business_owners)
                if (value.field_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                        value.field_number)
            }

            // Each tag 2 or tag 3 entry appends one string, so list order follows wire order. If
            // tag 1 appears more than once, the last value wins. forEachTag returns the bytes
            // gathered by readUnknownField.
            public override fun decode(reader: ProtoReader): EventAdditionalData {
                var field_number: Int = 0
                val business_owners = mutableListOf<String>()
                val technical_owners = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> field_number = ProtoAdapter.INT32.decode(reader)
                        2 -> business_owners.add(ProtoAdapter.STRING.decode(reader))
                        3 -> technical_owners.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EventAdditionalData(
                    field_number = field_number,
                    business_owners = business_owners,
                    technical_owners = technical_owners,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; the number and both owner lists are kept as they are.
            public override fun redact(value: EventAdditionalData): EventAdditionalData =
                value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<EventAdditionalData> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
