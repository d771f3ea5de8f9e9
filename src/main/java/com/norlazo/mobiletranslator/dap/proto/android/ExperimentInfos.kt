/*
 * Holds three unsigned 32-bit numbers for one experiment entry as an immutable proto3 message.
 * ADAPTER converts the message to and from bytes, and CREATOR reuses that adapter for Parcel
 * support. Each field is written only when it is non-zero, so zero and absent cannot be told apart
 * after a round trip, and encodedSize, both encode methods and decode must all keep that same
 * rule. Unrecognised tags survive decoding in unknownFields and are written back out unchanged.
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
 * UINT32 values are held in a signed Int, so wire values above Int.MAX_VALUE show up as negative
 * numbers. They are still non-zero and are therefore still encoded.
 */
public class ExperimentInfos(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val id: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val variant: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val breakout: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ExperimentInfos, Nothing>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality includes unknownFields, so two entries with identical numbers but different
     * unrecognised tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExperimentInfos) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (variant != other.variant) return false
        if (breakout != other.breakout) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 as the not-yet-computed marker.
     * The value is ((unknownFieldsHash * 37 + id) * 37 + variant) * 37 + breakout with wrapping
     * Int arithmetic, since an Int's hashCode is the Int itself.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + variant.hashCode()
            result = result * 37 + breakout.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Prints all three fields even when they are zero, e.g. ExperimentInfos{id=5, variant=0,
     * breakout=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=$id"""
        result += """variant=$variant"""
        result += """breakout=$breakout"""
        return result.joinToString(prefix = "ExperimentInfos{", separator = ", ", postfix = "}")
    }

    public fun copy(
        id: Int = this.id,
        variant: Int = this.variant,
        breakout: Int = this.breakout,
        unknownFields: ByteString = this.unknownFields,
    ): ExperimentInfos = ExperimentInfos(id, variant, breakout, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ExperimentInfos> = object : ProtoAdapter<ExperimentInfos>(
            FieldEncoding.LENGTH_DELIMITED, 
            ExperimentInfos::class, 
            "type.googleapis.com/deepl.pb.analytics.android.ExperimentInfos", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            // Example: id 0, variant 2 and breakout 0 with no unknown fields gives 2 bytes, which
            // is key 0x10 for tag 2 plus the varint 2. The zero fields add nothing, exactly as
            // encode skips them.
            public override fun encodedSize(`value`: ExperimentInfos): Int {
                var size = value.unknownFields.size
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
                if (value.variant != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.variant)
                if (value.breakout != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.breakout)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: ExperimentInfos) {
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
                if (value.variant != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.variant)
                if (value.breakout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.breakout)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode in reverse order because ReverseProtoWriter fills from
            // the end, so both produce tags 1 to 3 followed by the unknown fields.
            public override fun encode(writer: ReverseProtoWriter, `value`: ExperimentInfos) {
                writer.writeBytes(value.unknownFields)
                if (value.breakout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.breakout)
                if (value.variant != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.variant)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
            }

            // Each field starts at 0, so a missing tag decodes to 0. A repeated tag keeps its last
            // value, and all other tags are collected into the returned unknownFields.
            public override fun decode(reader: ProtoReader): ExperimentInfos {
                var id: Int = 0
                var variant: Int = 0
                var breakout: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> id = ProtoAdapter.UINT32.decode(reader)
                    2 -> variant = ProtoAdapter.UINT32.decode(reader)
                    3 -> breakout = ProtoAdapter.UINT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return ExperimentInfos(
                    id = id!!,
                    variant = variant!!,
                    breakout = breakout!!,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is dropped; all three numbers are kept.
            public override fun redact(`value`: ExperimentInfos): ExperimentInfos = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parcel support built on ADAPTER, so parcelled bytes use the same proto encoding.
        @JvmField
        public val CREATOR: Parcelable.Creator<ExperimentInfos> = AndroidMessage.newCreator(ADAPTER)
    }
}
