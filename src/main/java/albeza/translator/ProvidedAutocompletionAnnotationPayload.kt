/*
 * Holds a proto3 message that pairs an optional AutocompletionFlowId (tag 1) with a list of
 * TextUnitAlternative entries (tag 2), and converts it to and from the wire format through the
 * companion ADAPTER. Decoding fills both parts from the stream in whatever tag order arrives and
 * keeps unrecognized tags as unknownFields, which encode writes back last. A null flow_id is never
 * written, so absent and null decode to the same value. equals, hashCode and copy cover all three
 * parts, while redact passes both fields through their own adapters and drops the unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * flow_id is nullable rather than given a default, so an unset id is null and not an empty
 * AutocompletionFlowId.
 */
class ProvidedAutocompletionAnnotationPayload(
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.AutocompletionFlowId#ADAPTER",
        jsonName = "flowId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val flow_id: AutocompletionFlowId? = null,
    autocompletions: List<TextUnitAlternative> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProvidedAutocompletionAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "albeza.translator.TextUnitAlternative#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * The list passes through immutableCopyOf, which is given the field name for its error text.
     * Absent and empty are the same on the wire.
     */
    val autocompletions: List<TextUnitAlternative> = immutableCopyOf("autocompletions", autocompletions)

    /**
     * Always throws, so values are built with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProvidedAutocompletionAnnotationPayload) return false
        // Unknown bytes are compared first and count toward equality. The nested id is then
        // compared by AutocompletionFlowId's own equals, and the list element by element.
        if (unknownFields != other.unknownFields) return false
        if (flow_id != other.flow_id) return false
        if (autocompletions != other.autocompletions) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not computed yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null flow_id contributes 0, so the hash stays defined without an id. A total of
            // exactly 0 is recomputed on each call because 0 marks an empty cache.
            result = result * 37 + (flow_id?.hashCode() ?: 0)
            result = result * 37 + autocompletions.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val map = mutableListOf<String>()
        // Null and empty parts are left out, so a default value prints as
        // ProvidedAutocompletionAnnotationPayload{}.
        if (flow_id != null) map += "flow_id=$flow_id"
        if (autocompletions.isNotEmpty()) map += "autocompletions=$autocompletions"
        return map.joinToString(
            prefix = "ProvidedAutocompletionAnnotationPayload{",
                separator = ", ",
                postfix = "}",
            )
    }

    fun copy(
        flow_id: AutocompletionFlowId? = this.flow_id,
        autocompletions: List<TextUnitAlternative> = this.autocompletions,
        unknownFields: ByteString = this.unknownFields,
    ): ProvidedAutocompletionAnnotationPayload =
        ProvidedAutocompletionAnnotationPayload(flow_id, autocompletions, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ProvidedAutocompletionAnnotationPayload> = object :
            ProtoAdapter<ProvidedAutocompletionAnnotationPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            ProvidedAutocompletionAnnotationPayload::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.ProvidedAutocompletionAnnotationPayload",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            override fun encodedSize(`value`: ProvidedAutocompletionAnnotationPayload): Int {
                var size = value.unknownFields.size
                // The id is skipped when null, and each alternative is counted with its own tag
                // and length prefix. This total must equal what encode writes, since it becomes
                // the length prefix when the message is nested.
                if (value.flow_id != null) size += AutocompletionFlowId.ADAPTER.encodedSizeWithTag(1, value.flow_id)
                size += TextUnitAlternative.ADAPTER.asRepeated().encodedSizeWithTag(2, value.autocompletions)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ProvidedAutocompletionAnnotationPayload) {
                if (value.flow_id != null) AutocompletionFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
                TextUnitAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.autocompletions)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so writing unknown bytes, then tag 2, then
            // tag 1 leaves the finished bytes in the order tag 1, tag 2, unknown bytes, the same
            // order the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, `value`: ProvidedAutocompletionAnnotationPayload) {
                writer.writeBytes(value.unknownFields)
                TextUnitAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.autocompletions)
                if (value.flow_id != null) AutocompletionFlowId.ADAPTER.encodeWithTag(writer, 1, value.flow_id)
            }

            override fun decode(reader: ProtoReader): ProvidedAutocompletionAnnotationPayload {
                var flow_id: AutocompletionFlowId? = null
                val autocompletions = mutableListOf<TextUnitAlternative>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A second tag 1 replaces the earlier id instead of merging with it, so
                        // the last one read wins.
                        1 -> flow_id = AutocompletionFlowId.ADAPTER.decode(reader)
                        // Each tag-2 entry appends one alternative in arrival order. Tags 1 and 2
                        // may be interleaved without affecting the result.
                        2 -> autocompletions.add(TextUnitAlternative.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Ends the message begun with the token and collects the unknown tags skipped in
                // the loop.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return ProvidedAutocompletionAnnotationPayload(
                    flow_id = flow_id,
                    autocompletions = autocompletions,
                    unknownFields = unknownFields
                )
            }

            // The id is redacted only when present, so null stays null. Each alternative goes
            // through TextUnitAlternative's adapter, and unknown bytes are cleared.
            override fun redact(`value`: ProvidedAutocompletionAnnotationPayload): ProvidedAutocompletionAnnotationPayload =
                    value.copy(
                flow_id = value.flow_id?.let{ AutocompletionFlowId.ADAPTER.redact(it) },
                autocompletions = value.autocompletions.redactElements(TextUnitAlternative.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
                    }

                    // Version identifier used by Java serialization of the message.
                    private const val serialVersionUID: Long = 0L
                    }
                    }
