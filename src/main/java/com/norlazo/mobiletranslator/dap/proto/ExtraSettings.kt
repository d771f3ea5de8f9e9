/*
 * ExtraSettings is an immutable proto3 message that pairs an ExtraType with a command string, with
 * value equality, a cached hash and Android Parcelable support. Its companion ADAPTER sizes,
 * encodes, decodes and redacts it. Neither field is written when it holds its identity value
 * (EXTRA_TYPE_UNSPECIFIED or an empty string), and decode restores those defaults when the tag is
 * absent. Unrecognised tags, and enum numbers that ExtraType cannot map, are kept in unknownFields
 * so that re-encoding preserves them.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ExtraSettings constructor(
    @field:WireField(tag = 1, adapter = "com.norlazo.mobiletranslator.dap.proto.ExtraType#ADAPTER", jsonName = "extraType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val extra_type: ExtraType = ExtraType.EXTRA_TYPE_UNSPECIFIED,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val command: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ExtraSettings, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop " +
            "build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExtraSettings) return false
        // unknownFields takes part in equality, so an unmapped enum number kept there makes a
        // message differ from one that has none.
        if (unknownFields != other.unknownFields) return false
        if (extra_type != other.extra_type) return false
        if (command != other.command) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in super.hashCode with 0 meaning not yet computed, and it combines
        // unknownFields, extra_type and command with a factor of 37.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + extra_type.hashCode()
            result = result * 37 + command.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even at their defaults, and command passes through
        // sanitize first.
        result += """extra_type=$extra_type"""
        result += """command=${sanitize(command)}"""
        return result.joinToString(prefix = "ExtraSettings{", separator = ", ", postfix = "}")
    }

    public fun copy(
        extra_type: ExtraType = this.extra_type,
        command: String = this.command,
        unknownFields: ByteString = this.unknownFields,
    ): ExtraSettings = ExtraSettings(extra_type, command, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ExtraSettings> = object :
                ProtoAdapter<ExtraSettings>(
            FieldEncoding.LENGTH_DELIMITED, 
            ExtraSettings::class, 
            "type.googleapis.com/deepl.pb.analytics.ExtraSettings", 
            Syntax.PROTO_3, 
            null, 
            "options/custom_options.proto"
        ) {
            // The same identity checks as in encode must be applied here, or the declared size
            // would not match the bytes written.
            public override fun encodedSize(value: ExtraSettings): Int {
                var size = value.unknownFields.size
                if (value.extra_type != ExtraType.EXTRA_TYPE_UNSPECIFIED) size +=
                        ExtraType.ADAPTER.encodedSizeWithTag(1, value.extra_type)
                if (value.command != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.command)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: ExtraSettings) {
                if (value.extra_type != ExtraType.EXTRA_TYPE_UNSPECIFIED)
                        ExtraType.ADAPTER.encodeWithTag(writer, 1, value.extra_type)
                if (value.command != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.command)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so the unknown bytes go first and tag 1
            // last, giving the same byte order as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: ExtraSettings) {
                writer.writeBytes(value.unknownFields)
                if (value.command != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.command)
                if (value.extra_type != ExtraType.EXTRA_TYPE_UNSPECIFIED)
                        ExtraType.ADAPTER.encodeWithTag(writer, 1, value.extra_type)
            }

            public override fun decode(reader: ProtoReader): ExtraSettings {
                var extra_type: ExtraType = ExtraType.EXTRA_TYPE_UNSPECIFIED
                var command: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A number with no ExtraType constant, for example 7, makes the enum
                        // adapter throw. The 7 is then stored as an unknown varint under tag 1,
                        // extra_type stays EXTRA_TYPE_UNSPECIFIED, and encode writes the 7 back
                        // from unknownFields.
                        1 -> try {
                            extra_type = ExtraType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // If tag 2 repeats, the last string wins.
                        2 -> command = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ExtraSettings(
                    extra_type = extra_type,
                    command = command,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears only unknownFields, which also drops any preserved unmapped enum
            // number; extra_type and command are kept.
            public override fun redact(value: ExtraSettings): ExtraSettings = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<ExtraSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
