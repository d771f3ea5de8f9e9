/*
 * Defines an immutable proto3 message holding one string, `selection`, and the Wire `ProtoAdapter`
 * that sizes, encodes, decodes and redacts it. The constructor hands `ADAPTER` to `Message`, so
 * every serialization of an instance goes through that companion object. On the wire an empty
 * selection is left out, and decoding fills it back in as the empty string. Bytes for tags the
 * adapter does not know are kept in `unknownFields`, so a decode followed by an encode does not
 * lose them.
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
 * `selection` uses `OMIT_IDENTITY`, so the empty string counts as unset and is never written.
 * There is no separate has-value flag.
 */
public class SelectAutomaticTextUnitAlternativeAnnotationPayload(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val selection: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SelectAutomaticTextUnitAlternativeAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so an instance cannot be edited through a builder. Use `copy` to get a
     * changed instance.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectAutomaticTextUnitAlternativeAnnotationPayload) return false
        // Preserved unknown bytes take part in equality. Two payloads with the same selection but
        // different unknown fields are therefore not equal.
        if (unknownFields != other.unknownFields) return false
        if (selection != other.selection) return false
        return true
    }

    public override fun hashCode(): Int {
        // Cached in Message; 0 means not computed yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field, so the
            // field order affects the result.
            result = result * 37 + selection.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // `selection` is printed even when it is empty, and it always goes through `sanitize`
        // first.
        result += """selection=${sanitize(selection)}"""
        return result.joinToString(prefix = "SelectAutomaticTextUnitAlternativeAnnotationPayload{",
                separator = ", ", postfix = "}")
    }

    /**
     * Keeps `unknownFields` unless the caller replaces them, so a copy re-encodes the same unknown
     * bytes.
     */
    public fun copy(
        selection: String = this.selection,
        unknownFields: ByteString = this.unknownFields,
    ): SelectAutomaticTextUnitAlternativeAnnotationPayload =
            SelectAutomaticTextUnitAlternativeAnnotationPayload(selection, unknownFields)

    public companion object {
        // The adapter uses length-delimited encoding, which is what lets this message be nested as
        // a field inside another message.
        @JvmField
        public val ADAPTER: ProtoAdapter<SelectAutomaticTextUnitAlternativeAnnotationPayload> =
                object : ProtoAdapter<SelectAutomaticTextUnitAlternativeAnnotationPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            SelectAutomaticTextUnitAlternativeAnnotationPayload::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.SelectAutomaticTextUnitAlternativeAnnotationPayload", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: SelectAutomaticTextUnitAlternativeAnnotationPayload): Int {
                var size = value.unknownFields.size
                // For example, selection "abc" costs one key byte for tag 1, one length byte and
                // three data bytes, so 5 bytes. These are added to `unknownFields.size`. An empty
                // selection adds nothing.
                if (value.selection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.selection)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SelectAutomaticTextUnitAlternativeAnnotationPayload) {
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selection)
                // Known fields are written first and the preserved unknown bytes are appended
                // after them.
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: SelectAutomaticTextUnitAlternativeAnnotationPayload) {
                // A `ReverseProtoWriter` fills its output from the end backwards. Writing the
                // unknown bytes first puts them last, so the result matches the forward `encode`.
                writer.writeBytes(value.unknownFields)
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selection)
            }

            public override fun decode(reader: ProtoReader): SelectAutomaticTextUnitAlternativeAnnotationPayload {
                // This default matches the constructor's, so input without tag 1 decodes to an
                // empty selection.
                var selection: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 occurs more than once, each later value replaces the earlier
                        // one, so the last one wins.
                        1 -> selection = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // `forEachTag` returns the bytes that `readUnknownField` skipped, and these become
                // the new instance's `unknownFields`.
                return SelectAutomaticTextUnitAlternativeAnnotationPayload(
                    selection = selection,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped. `selection` is copied over unchanged.
            public override fun redact(`value`: SelectAutomaticTextUnitAlternativeAnnotationPayload): SelectAutomaticTextUnitAlternativeAnnotationPayload = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
