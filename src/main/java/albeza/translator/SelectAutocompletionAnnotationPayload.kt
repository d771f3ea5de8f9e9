/*
 * Defines a proto3 message pairing an optional AutocompletionFlowId under tag 1 with a selection
 * string under tag 2, plus the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. Each
 * field is left off the wire while it holds its identity value, null for the flow id and empty for
 * selection, and decode restores those values for absent tags. Unrecognised tags are kept as raw
 * bytes in unknownFields and written after the known fields; derived instances come from copy,
 * since newBuilder always throws.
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
 * No parameter has a default, so every caller supplies flow_id, selection and unknownFields
 * explicitly.
 */
class SelectAutocompletionAnnotationPayload(
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.AutocompletionFlowId#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "flowId",
        schemaIndex = 0,
    )
    val flow_id: AutocompletionFlowId?,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val selection: String,
    unknownFields: ByteString,
) : Message<SelectAutocompletionAnnotationPayload, Nothing>(ADAPTER, unknownFields) {

    fun copy(
        flow_id: AutocompletionFlowId? = this.flow_id,
        selection: String = this.selection,
        unknownFields: ByteString = this.unknownFields,
    ): SelectAutocompletionAnnotationPayload = SelectAutocompletionAnnotationPayload(
        flow_id = flow_id,
        selection = selection,
        unknownFields = unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectAutocompletionAnnotationPayload) return false
        // Retained unknown bytes count, so a decoded message with an extra tag differs from one
        // built with the same two fields.
        if (unknownFields != other.unknownFields) return false
        if (flow_id != other.flow_id) return false
        if (selection != other.selection) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (flow_id?.hashCode() ?: 0)
            // Example: unknown hash u, flow hash f and selection hash s give (u * 37 + f) * 37 +
            // s; a null flow id adds 0.
            result = result * 37 + selection.hashCode()
            hashCode = result
        }
        return result
    }

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin"
    )


    override fun toString(): String {
        val result = mutableListOf<String>()
        if (flow_id != null) result += """flow_id=$flow_id"""
        // selection is always listed, even when empty, whereas flow_id appears only when set.
        result += """selection=${sanitize(selection)}"""
        return result.joinToString(prefix = "SelectAutocompletionAnnotationPayload{",
            separator = ", ", postfix = "}",)
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<SelectAutocompletionAnnotationPayload> = object :
            ProtoAdapter<SelectAutocompletionAnnotationPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            SelectAutocompletionAnnotationPayload::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.SelectAutocompletionAnnotationPayload", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            override fun encodedSize(value: SelectAutocompletionAnnotationPayload): Int {
                var size = value.unknownFields.size
                if (value.flow_id != null) size += AutocompletionFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
                // An empty selection adds no bytes, so a message with no flow id, empty selection
                // and no unknown bytes sizes to 0.
                if (value.selection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.selection)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SelectAutocompletionAnnotationPayload) {
                if (value.flow_id != null) AutocompletionFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selection)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SelectAutocompletionAnnotationPayload) {
                writer.writeBytes(value.unknownFields)
                // Reverse writing emits tag 2 before tag 1, so the finished buffer reads tag 1,
                // tag 2, unknown bytes, like the forward overload.
                if (value.selection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selection)
                if (value.flow_id != null) AutocompletionFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
            }

            override fun decode(reader: ProtoReader): SelectAutocompletionAnnotationPayload {
                var flow_id: AutocompletionFlowId? = null
                // Starts empty so a message lacking tag 2, as encode produces for an empty
                // selection, decodes back to the same value.
                var selection: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> flow_id = AutocompletionFlowId.ADAPTER.decode(reader)
                        // A repeated tag keeps its last value.
                        2 -> selection = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SelectAutocompletionAnnotationPayload(
                    flow_id = flow_id,
                    selection = selection,
                    unknownFields = unknownFields
                )
            }

            // Only the flow id is redacted and unknown bytes dropped; selection is copied
            // unchanged.
            override fun redact(value: SelectAutocompletionAnnotationPayload): SelectAutocompletionAnnotationPayload = value.copy(
                flow_id = value.flow_id?.let(AutocompletionFlowId.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

    }
}
