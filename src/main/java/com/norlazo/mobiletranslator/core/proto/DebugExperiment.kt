/*
 * Holds one debug experiment record (numeric id, name, variant, breakout, override variant and an
 * optional description) as an immutable proto3 message that Android can also pass as a Parcelable.
 * The companion ADAPTER does all wire work: encodedSize and either encode overload turn a value
 * into bytes, decode rebuilds one from a ProtoReader, and CREATOR reuses ADAPTER for parcels. Tags
 * the adapter does not know are kept in unknownFields on decode and written back on encode, so a
 * round trip keeps them; equals and hashCode also take them into account.
 */
package com.norlazo.mobiletranslator.core.proto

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
 * Each non-null field defaults to its proto3 zero value (0 or empty string), which OMIT_IDENTITY
 * keeps off the wire; description is nullable, so null, not "", marks it as absent.
 */
public class DebugExperiment(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val id: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val variant: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val breakout: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val overrideVariant: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
    )
    public val description: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DebugExperiment, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Calling this always throws an AssertionError; build new values with the constructor or copy
     * instead.
     */
    @Suppress("DEPRECATION")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance with any given fields replaced; unknownFields are carried over unless
     * passed explicitly.
     */
    public fun copy(
        id: Int = this.id,
        name: String = this.name,
        variant: Int = this.variant,
        breakout: Int = this.breakout,
        overrideVariant: Int = this.overrideVariant,
        description: String? = this.description,
        unknownFields: ByteString = this.unknownFields,
    ): DebugExperiment = DebugExperiment(id, name, variant, breakout, overrideVariant, description,
        unknownFields)

    /**
     * unknownFields are compared as well, so two messages with equal known fields but different
     * preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DebugExperiment) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (variant != other.variant) return false
        if (breakout != other.breakout) return false
        if (overrideVariant != other.overrideVariant) return false
        if (description != other.description) return false
        return true
    }

    /**
     * The inherited hashCode field caches the result, and 0 means not yet computed; a value whose
     * real hash comes out as 0 is recomputed on each call, which is only extra work because the
     * fields are immutable.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + variant.hashCode()
            result = result * 37 + breakout.hashCode()
            result = result * 37 + overrideVariant.hashCode()
            result = result * 37 + (description?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * name and description go through sanitize before output, and description is left out entirely
     * when null.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=$id"""
        result += """name=${sanitize(name)}"""
        result += """variant=$variant"""
        result += """breakout=$breakout"""
        result += """overrideVariant=$overrideVariant"""
        if (description != null) result += """description=${sanitize(description)}"""
        return result.joinToString(prefix = "DebugExperiment{", separator = ", ", postfix = "}")
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * The single codec for this type; CREATOR depends on it, and the type URL and proto3
         * syntax it declares identify the message to Wire.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<DebugExperiment> = object :
                ProtoAdapter<DebugExperiment>(
            FieldEncoding.LENGTH_DELIMITED, 
            DebugExperiment::class, 
            "type.googleapis.com/DebugExperiment",
            Syntax.PROTO_3, 
            null, 
            "companiondata.proto"
        ) {
            // Must count exactly the bytes that encode writes, including skipped zero fields; for
            // example id = 150 adds 3 bytes, one for the tag-1 key and two for the varint. A null
            // description adds nothing.
            override fun encodedSize(value: DebugExperiment): Int {
                var size = value.unknownFields.size
                if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.variant != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
                        value.variant)
                if (value.breakout != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
                        value.breakout)
                if (value.overrideVariant != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(5, value.overrideVariant)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.description)
                return size
            }

            // Writes known fields in ascending tag order and appends preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: DebugExperiment) {
                if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.variant != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.variant)
                if (value.breakout != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.breakout)
                if (value.overrideVariant != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
                        value.overrideVariant)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in the opposite
            // order (unknown bytes first, tag 1 last), which yields the same byte layout as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: DebugExperiment) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description)
                if (value.overrideVariant != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
                        value.overrideVariant)
                if (value.breakout != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.breakout)
                if (value.variant != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.variant)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
            }

            // Fields missing from the input keep the defaults set below; if a tag appears more
            // than once, the last value read wins.
            override fun decode(reader: ProtoReader): DebugExperiment {
                var id: Int = 0
                var name: String = ""
                var variant: Int = 0
                var breakout: Int = 0
                var overrideVariant: Int = 0
                var description: String? = null
                // forEachTag collects whatever readUnknownField consumes and returns it as
                // unknownFields, which is what lets a re-encode write those bytes back.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.INT32.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> variant = ProtoAdapter.INT32.decode(reader)
                        4 -> breakout = ProtoAdapter.INT32.decode(reader)
                        5 -> overrideVariant = ProtoAdapter.INT32.decode(reader)
                        6 -> description = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DebugExperiment(
                    id = id,
                    name = name,
                    variant = variant,
                    breakout = breakout,
                    overrideVariant = overrideVariant,
                    description = description,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; no known field in this message is cleared.
            override fun redact(value: DebugExperiment): DebugExperiment = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are written and read through ADAPTER, so parcel data has the same layout as the
         * wire encoding.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<DebugExperiment> = AndroidMessage.newCreator(ADAPTER)
    }
}
