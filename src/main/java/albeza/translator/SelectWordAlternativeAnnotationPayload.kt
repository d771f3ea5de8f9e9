/*
 * Holds a proto3 message with an optional `WordAlternativesFlowId` under tag 1 and a `selection`
 * string under tag 2, together with its Wire adapter. Size calculation, both encoders and the
 * decoder each walk the same two fields. They delegate the nested id to
 * `WordAlternativesFlowId.ADAPTER` and the text to `ProtoAdapter.STRING`. Default values (null id,
 * empty string) are never put on the wire and are restored by the decoder's initial values. Tags
 * outside 1 and 2 are preserved as raw `unknownFields` bytes and take part in equality and
 * hashing.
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
 * The `jsonName` on `flow_id` gives the JSON key "flowId", while the Kotlin property keeps its
 * underscored name.
 */
public class SelectWordAlternativeAnnotationPayload(
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.WordAlternativesFlowId#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "flowId",
        schemaIndex = 0,
    )
    public val flow_id: WordAlternativesFlowId? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val selection: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SelectWordAlternativeAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not available here; calling this always ends in an `AssertionError`.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectWordAlternativeAnnotationPayload) return false
        // Differing preserved unknown bytes make two otherwise identical payloads unequal.
        if (unknownFields != other.unknownFields) return false
        if (flow_id != other.flow_id) return false
        if (selection != other.selection) return false
        return true
    }

    public override fun hashCode(): Int {
        // Cached in Message; 0 means not computed yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null `flow_id` contributes 0 but still advances the multiply-by-37 chain, so the
            // position of `selection` in the hash is fixed.
            result = result * 37 + (flow_id?.hashCode() ?: 0)
            result = result * 37 + selection.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // A null `flow_id` is left out of the text, while `selection` is shown even when empty.
        if (flow_id != null) result += """flow_id=$flow_id"""
        result += """selection=${sanitize(selection)}"""
        return result.joinToString(prefix = "SelectWordAlternativeAnnotationPayload{",
                separator = ", ", postfix = "}")
    }

    /**
     * Produces a new instance. The nested flow id object is passed along as the same reference
     * unless one is supplied.
     */
    public fun copy(
        flow_id: WordAlternativesFlowId? = this.flow_id,
        selection: String = this.selection,
        unknownFields: ByteString = this.unknownFields,
    ): SelectWordAlternativeAnnotationPayload =
            SelectWordAlternativeAnnotationPayload(flow_id, selection, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SelectWordAlternativeAnnotationPayload> =
                object : ProtoAdapter<SelectWordAlternativeAnnotationPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            SelectWordAlternativeAnnotationPayload::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.SelectWordAlternativeAnnotationPayload", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: SelectWordAlternativeAnnotationPayload): Int {
                var size = value.unknownFields.size
                // For example, selection "ab" adds one key byte, one length byte and two data
                // bytes, so 4 bytes. The flow id adds whatever its adapter reports, including its
                // own tag and length prefix.
                if (value.flow_id != null) size += WordAlternativesFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
                if (value.selection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.selection)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SelectWordAlternativeAnnotationPayload) {
                // Tag 1 is written before tag 2, and raw unknown bytes follow. This must stay
                // consistent with `encodedSize`, which counts the same fields.
                if (value.flow_id != null) WordAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selection)
                writer.writeBytes(value.unknownFields)
            }

            // Because the reverse writer prepends, this order is the mirror image of the forward
            // encoder. The final bytes come out identical.
            public override fun encode(writer: ReverseProtoWriter, `value`: SelectWordAlternativeAnnotationPayload) {
                writer.writeBytes(value.unknownFields)
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selection)
                if (value.flow_id != null) WordAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
            }

            public override fun decode(reader: ProtoReader): SelectWordAlternativeAnnotationPayload {
                // Locals start at the defaults so that fields missing from the input produce the
                // same values the constructor would.
                var flow_id: WordAlternativesFlowId? = null
                var selection: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // When tag 1 repeats, the most recently decoded flow id wins.
                        1 -> flow_id = WordAlternativesFlowId.ADAPTER.decode(reader)
                        2 -> selection = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The unknown bytes gathered by `forEachTag` from skipped tags are attached here.
                return SelectWordAlternativeAnnotationPayload(
                    flow_id = flow_id,
                    selection = selection,
                    unknownFields = unknownFields
                )
            }

            // The nested id is redacted through its own adapter, `selection` is kept, and all
            // unknown bytes are removed.
            public override fun redact(`value`: SelectWordAlternativeAnnotationPayload): SelectWordAlternativeAnnotationPayload = value.copy(
                flow_id = value.flow_id?.let(WordAlternativesFlowId.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
