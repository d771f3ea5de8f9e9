// Wire message AnnotationId of albeza/protocol.proto: the id of one annotation.
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Holds one string value plus any bytes the decoder did not recognise, and round-trips through
 * ADAPTER as proto3 field 1. The size and both encoders skip an empty value, so an empty value and
 * an absent field decode to the same object. Equality and the cached hash cover the value and the
 * unknown bytes together, so two ids that differ only in unrecognised fields are unequal.
 */
class AnnotationId(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        declaredName = "value",
        label = WireField.Label.OMIT_IDENTITY
    )
    val value_: String,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AnnotationId, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AnnotationId) return false
        if (unknownFields != other.unknownFields) return false
        if (value_ != other.value_) return false
        return true
    }

    /**
     * Caches the hash in the Message superclass field, where 0 means not yet computed, so a hash
     * that really is 0 is recomputed on every call. Example: if the unknown bytes hash to 1 and
     * the value to 2, the result is 1*37+2 = 39.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + value_.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * sanitize escapes characters that would clash with the separators and braces; the value is
     * printed even when it is empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """value_=${sanitize(value_)}"""
        return result.joinToString(prefix = "AnnotationId{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including the unknown bytes; redact
     * relies on this to keep the value.
     */
    fun copy(value_: String = this.value_, unknownFields: ByteString = this.unknownFields): AnnotationId =
        AnnotationId(value_, unknownFields)

    companion object {
        // The codec for this message: the unknown bytes are written back verbatim after the known
        // field, so fields from a newer schema survive a decode and re-encode.
        @JvmField
        val ADAPTER: ProtoAdapter<AnnotationId> = object : ProtoAdapter<AnnotationId>(
            FieldEncoding.LENGTH_DELIMITED, 
            AnnotationId::class, 
            "type.googleapis.com/deepl.pb.albeza.AnnotationId", 
            PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            // Has to match encode byte for byte. Example: value "ab" adds one tag byte, one length
            // byte and two data bytes, 4 in all; an empty value adds nothing.
            override fun encodedSize(`value`: AnnotationId): Int {
                var size = value.unknownFields.size
                if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: AnnotationId) {
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so writing the unknown bytes first
            // places them last, matching the forward encoder's output.
            override fun encode(writer: ReverseProtoWriter, `value`: AnnotationId) {
                writer.writeBytes(value.unknownFields)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
            }

            // Starts from the proto3 default so a missing field 1 gives an empty value; if field 1
            // repeats, the last one read wins, and any other tag goes to the unknown bytes that
            // forEachTag returns.
            override fun decode(reader: ProtoReader): AnnotationId {
                var value__: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> value__ = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AnnotationId(
                    value_ = value__,
                    unknownFields = unknownFields
                )
            }

            // Keeps the value and drops only the unknown bytes.
            override fun redact(`value`: AnnotationId): AnnotationId = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
