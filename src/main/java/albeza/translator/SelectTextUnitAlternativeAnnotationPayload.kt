/*
 * Models a proto3 message that pairs an optional `TextUnitAlternativesFlowId` (tag 1) with a
 * `selection` string (tag 2), plus the Wire adapter that serializes it. The nested flow id is
 * sized, encoded, decoded and redacted by delegating to `TextUnitAlternativesFlowId.ADAPTER`. The
 * string is handled by `ProtoAdapter.STRING`. A null flow id and an empty selection are both left
 * out when encoding, so a default instance with no unknown fields encodes to zero bytes.
 * Unrecognized tags are collected into `unknownFields` and written back out after the known
 * fields.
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
 * `flow_id` is nullable, and null means "not present". `selection` treats the empty string as
 * unset.
 */
public class SelectTextUnitAlternativeAnnotationPayload(
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.TextUnitAlternativesFlowId#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "flowId",
        schemaIndex = 0,
    )
    public val flow_id: TextUnitAlternativesFlowId? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val selection: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SelectTextUnitAlternativeAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws an `AssertionError`. Instances are changed only by `copy`.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectTextUnitAlternativeAnnotationPayload) return false
        // Unknown bytes are compared first, then `flow_id` through its own `equals`, then
        // `selection`.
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
            // A null `flow_id` adds 0, so it still shifts the running value by the factor of 37
            // before `selection` is added.
            result = result * 37 + (flow_id?.hashCode() ?: 0)
            result = result * 37 + selection.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // `flow_id` appears only when it is non-null, but `selection` is always printed. A payload
        // with no flow id and selection "x" prints
        // `SelectTextUnitAlternativeAnnotationPayload{selection=x}`.
        if (flow_id != null) result += """flow_id=$flow_id"""
        result += """selection=${sanitize(selection)}"""
        return result.joinToString(prefix = "SelectTextUnitAlternativeAnnotationPayload{",
                separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep the current values, including the nested flow id object itself.
     */
    public fun copy(
        flow_id: TextUnitAlternativesFlowId? = this.flow_id,
        selection: String = this.selection,
        unknownFields: ByteString = this.unknownFields,
    ): SelectTextUnitAlternativeAnnotationPayload =
            SelectTextUnitAlternativeAnnotationPayload(flow_id, selection, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SelectTextUnitAlternativeAnnotationPayload> =
                object : ProtoAdapter<SelectTextUnitAlternativeAnnotationPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            SelectTextUnitAlternativeAnnotationPayload::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.SelectTextUnitAlternativeAnnotationPayload", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: SelectTextUnitAlternativeAnnotationPayload): Int {
                var size = value.unknownFields.size
                // The nested message's size comes from its own adapter, and `encodedSizeWithTag`
                // adds the tag key and length prefix. With a null flow id and an empty selection,
                // the total equals `unknownFields.size`.
                if (value.flow_id != null) size += TextUnitAlternativesFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
                if (value.selection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.selection)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SelectTextUnitAlternativeAnnotationPayload) {
                // Fields are written in ascending tag order, and the unknown bytes come last.
                if (value.flow_id != null) TextUnitAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selection)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the output back to front. Unknown bytes, then tag 2, then
            // tag 1 come out as tag 1, tag 2, unknown, which is the same layout as the forward
            // `encode`.
            public override fun encode(writer: ReverseProtoWriter, `value`: SelectTextUnitAlternativeAnnotationPayload) {
                writer.writeBytes(value.unknownFields)
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selection)
                if (value.flow_id != null) TextUnitAlternativesFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
            }

            public override fun decode(reader: ProtoReader): SelectTextUnitAlternativeAnnotationPayload {
                // These starting values match the constructor defaults, so absent tags decode to
                // null and the empty string.
                var flow_id: TextUnitAlternativesFlowId? = null
                var selection: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 is decoded again and replaces the earlier flow id
                        // rather than merging with it.
                        1 -> flow_id = TextUnitAlternativesFlowId.ADAPTER.decode(reader)
                        2 -> selection = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SelectTextUnitAlternativeAnnotationPayload(
                    flow_id = flow_id,
                    selection = selection,
                    unknownFields = unknownFields
                )
            }

            // The flow id is redacted by its own adapter when present, and the unknown bytes are
            // discarded. `selection` passes through unchanged.
            public override fun redact(`value`: SelectTextUnitAlternativeAnnotationPayload): SelectTextUnitAlternativeAnnotationPayload = value.copy(
                flow_id = value.flow_id?.let(TextUnitAlternativesFlowId.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
