/*
 * Defines an immutable protobuf message pairing two proto3 string fields, source at tag 1 and
 * target at tag 2, while keeping unrecognised fields as raw bytes. The companion ADAPTER treats an
 * empty string as the field's default. It leaves such a field out when sizing and encoding, and
 * decoding restores "" when the field is absent, so a round trip keeps empty values. Equality,
 * hashing and printing cover both strings plus the unknown bytes. Redaction removes only the
 * unknown bytes.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A glossary entry mapping a source string to a target string.
 */
class GlossaryEntry(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val source: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val target: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GlossaryEntry, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so modified entries must come from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GlossaryEntry) return false
        // Entries with the same source and target but different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (source != other.source) return false
        if (target != other.target) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not yet computed
        var result = super.hashCode
        // Because 0 also means "not computed", an entry whose hash happens to be 0 is rehashed on
        // each call. The value is (h(unknownFields) * 37 + h(source)) * 37 + h(target), so
        // swapping source and target usually changes the hash.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + source.hashCode()
            result = result * 37 + target.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings are always printed, even when empty, and each is passed through sanitize
        // before being placed in the text.
        result += "source=${sanitize(source)}"
        result += "target=${sanitize(target)}"
        return result.joinToString(prefix = "GlossaryEntry{", separator = ", ", postfix = "}")
    }

    fun copy(
        source: String = this.source,
        target: String = this.target,
        unknownFields: ByteString = this.unknownFields,
    ): GlossaryEntry = GlossaryEntry(source, target, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GlossaryEntry> = object :
                ProtoAdapter<GlossaryEntry>(
            FieldEncoding.LENGTH_DELIMITED, 
            GlossaryEntry::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.GlossaryEntry", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            override fun encodedSize(value: GlossaryEntry): Int {
                var size = value.unknownFields.size
                // This sizing must skip exactly the same empty strings that encode skips.
                // Otherwise the length prefix written for this message would not match its bytes.
                if (value.source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.source)
                if (value.target != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.target)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GlossaryEntry) {
                if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source)
                if (value.target != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends each write, so writing target before source yields
            // source, then target, then the unknown fields. That is the same byte order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GlossaryEntry) {
                writer.writeBytes(value.unknownFields)
                if (value.target != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target)
                if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source)
            }

            override fun decode(reader: ProtoReader): GlossaryEntry {
                var source = ""
                var target = ""
                // A repeated tag keeps its last value. Tags other than 1 and 2 are kept as unknown
                // bytes instead of causing an error.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> source = ProtoAdapter.STRING.decode(reader)
                        2 -> target = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GlossaryEntry(
                    source = source,
                    target = target,
                    unknownFields = unknownFields
                )
            }

            // Source and target are kept as they are, because neither field is marked for
            // redaction. Only the unknown bytes are cleared.
            override fun redact(value: GlossaryEntry): GlossaryEntry = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // This pins the Java serialization version for the message.
        private const val serialVersionUID: Long = 0L
    }
}
