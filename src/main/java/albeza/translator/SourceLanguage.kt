/*
 * Holds a single proto3 string field, code, plus any unrecognised fields read from the wire. The
 * companion ADAPTER writes code under tag 1 only when it is non-empty, and decode rebuilds an
 * instance with "" as the default. Instances are immutable; copy makes a changed one. Elements of
 * SourceLanguagesPropertyValue are encoded and decoded through this ADAPTER.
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
public class SourceLanguage(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val code: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SourceLanguage, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build instances with the constructor or copy instead.
     */
    public override fun newBuilder(): Nothing {
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SourceLanguage) return false
        // Two values with equal code but different unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is computed once and cached in the inherited field, with 0 meaning not yet
        // cached.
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
        // The field is printed even when empty, giving "SourceLanguage{code=}".
        result += """code=${sanitize(code)}"""
        return result.joinToString(prefix = "SourceLanguage{", separator = ", ", postfix = "}")
    }

    public fun copy(code: String = this.code,
                    unknownFields: ByteString = this.unknownFields): SourceLanguage
            = SourceLanguage(code, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SourceLanguage> = object :
            ProtoAdapter<SourceLanguage>(
            FieldEncoding.LENGTH_DELIMITED,
            SourceLanguage::class,
            "type.googleapis.com/deepl.pb.albeza.translator.SourceLanguage",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: SourceLanguage): Int {
                var size = value.unknownFields.size
                // Example: code "en" adds 4 bytes: key byte 10 (tag 1, length-delimited), length
                // byte 2 and the two characters. An empty code adds 0.
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SourceLanguage): Unit {
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: SourceLanguage): Unit {
                // The reverse writer emits back to front, so unknownFields end up after tag 1, as
                // in the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
            }

            public override fun decode(reader: ProtoReader): SourceLanguage {
                var code: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 keeps only the last string. An explicitly encoded empty
                        // string decodes the same as an absent field.
                        1 -> code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SourceLanguage(
                    code = code,
                    unknownFields = unknownFields
                )
            }

            // Strips the unrecognised bytes; code itself is not treated as sensitive and is kept.
            public override fun redact(`value`: SourceLanguage): SourceLanguage = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
