/*
 * Holds a proto3 string code at tag 1 plus any unrecognised fields, with the same wire layout as
 * SourceLanguage but its own type URL. Bytes of one therefore decode as the other, yet equals
 * never matches across the two types because of its type check. The companion ADAPTER omits an
 * empty code on encode and restores "" on decode. copy is the only way to derive a changed
 * instance.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

@Suppress("DEPRECATION")
public class TargetLanguage(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val code: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TargetLanguage, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; instances come only from the constructor, copy or decode.
     */
    public override fun newBuilder(): Nothing {
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TargetLanguage) return false
        // Unrecognised bytes are part of equality, so a round-tripped message may differ from one
        // built directly.
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        return true
    }

    public override fun hashCode(): Int {
        // Cached hash; zero means not yet computed and triggers the calculation below.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Always printed, even when code is empty.
        result += """code=${sanitize(code)}"""
        return result.joinToString(prefix = "TargetLanguage{", separator = ", ", postfix = "}")
    }

    public fun copy(code: String = this.code,
                    unknownFields: ByteString = this.unknownFields): TargetLanguage
            = TargetLanguage(code, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TargetLanguage> = object : ProtoAdapter<TargetLanguage>(
            FieldEncoding.LENGTH_DELIMITED,
            TargetLanguage::class,
            "type.googleapis.com/deepl.pb.albeza.translator.TargetLanguage",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: TargetLanguage): Int {
                var size = value.unknownFields.size
                // Example: code "de" adds 4 bytes (key 10, length 2, two characters); "" adds
                // nothing.
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: TargetLanguage): Unit {
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: TargetLanguage): Unit {
                // The reverse writer fills from the end, so this puts unknownFields after tag 1 in
                // the final bytes.
                writer.writeBytes(value.unknownFields)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
            }

            public override fun decode(reader: ProtoReader): TargetLanguage {
                var code: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The last tag-1 string on the wire wins if several appear.
                        1 -> code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TargetLanguage(
                    code = code,
                    unknownFields = unknownFields
                )
            }

            // Only the unrecognised bytes are removed; code stays.
            public override fun redact(`value`: TargetLanguage): TargetLanguage = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
