/*
 * Holds one optional 32-bit version number as a proto3 message and converts it to and from the
 * wire format through the companion ADAPTER. The field uses the Int32 wrapper adapter, so absent
 * (null) and zero stay distinct after a round trip. The constructor, equals, hashCode, toString
 * and copy all read the same two values, version and unknownFields. Encoding, decoding and
 * redaction go only through ADAPTER. Tags the adapter does not recognise are kept in unknownFields
 * and written back out unchanged.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Instances are immutable, so to change a value, call copy to get a new instance rather than
 * editing this one.
 */
class EventVersion(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
        schemaIndex = 0,
    )
    val version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EventVersion, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so copy and the constructor are the only ways to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EventVersion) return false
        // Two messages with the same version but different preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        return version == other.version
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with 0 meaning not yet computed. For example,
        // version 5 gives h*37 + 5, where h is the unknownFields hash. A result that happens to be
        // 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = 0
            result = result * 37 + unknownFields.hashCode()
            result = result * 37 + (version?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (version != null) result += """version=$version"""
        return result.joinToString(prefix = "EventVersion{", separator = ", ", postfix = "}")
    }

    fun copy(version: Int? = this.version, unknownFields: ByteString = this.unknownFields):
            EventVersion = EventVersion(version, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EventVersion> = object : ProtoAdapter<EventVersion>(
            FieldEncoding.LENGTH_DELIMITED, 
            EventVersion::class, 
            "type.googleapis.com/deepl.pb.albeza.EventVersion", 
            Syntax.PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(value: EventVersion): Int {
                var size = value.unknownFields.size
                // When version is null, tag 1 adds nothing, so an empty message with no unknown
                // fields measures 0 bytes.
                if (value.version != null) size += ProtoAdapter.INT32_VALUE.encodedSizeWithTag(1, value.version)
                return size
            }

            override fun encode(writer: ProtoWriter, value: EventVersion) {
                if (value.version != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1, value.version)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so unknown fields go first here
            // and land after tag 1 in the output, matching the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: EventVersion) {
                writer.writeBytes(value.unknownFields)
                if (value.version != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1, value.version)
            }

            override fun decode(reader: ProtoReader): EventVersion {
                var version: Int? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each assignment overwrites the last, so
                        // the final occurrence wins.
                        1 -> version = ProtoAdapter.INT32_VALUE.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EventVersion(
                    version = version,
                    unknownFields = unknownFields
                )
            }

            // Null stays null and a present version goes through the wrapper adapter's redact. The
            // preserved unknown bytes are always discarded.
            override fun redact(value: EventVersion): EventVersion = value.copy(
                version = value.version?.let { ProtoAdapter.INT32_VALUE.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
