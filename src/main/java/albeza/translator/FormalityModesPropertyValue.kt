/*
 * Defines an immutable protobuf message that carries an ordered list of enum values under tag 1,
 * plus any unrecognised fields as raw bytes. The companion ADAPTER turns the list into bytes and
 * back. It uses the repeated form of the element adapter, so each list element travels as its own
 * tag-1 entry. Redaction runs the element adapter's redact over every entry and discards the
 * unknown bytes. Instances are changed only by building new ones through copy or the constructor.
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
 * Wire message holding a list of formality modes.
 */
class FormalityModesPropertyValue(
    formalityModes: List<FormalityMode> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FormalityModesPropertyValue, Nothing>(ADAPTER, unknownFields) {
    /**
     * In this annotation, label REPEATED tells Wire's reflection-based tooling that tag 1 holds a
     * list rather than a single value.
     */
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.FormalityMode#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "formalityModes",
        schemaIndex = 0,
    )
    /**
     * The stored list is whatever immutableCopyOf returns, not the raw constructor argument. The
     * name "formality_modes" is passed to it as the field label.
     */
    val formalityModes: List<FormalityMode> = immutableCopyOf("formality_modes", formalityModes)

    /**
     * This always throws, so new variants must come from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormalityModesPropertyValue) return false
        if (unknownFields != other.unknownFields) return false
        // List equality is order-sensitive, so [A, B] and [B, A] are different messages.
        if (formalityModes != other.formalityModes) return false
        return true
    }

    /**
     * A real hash of 0 cannot be told apart from "not yet computed", so such a message recomputes
     * the hash each time. The formula is h(unknownFields) * 37 + h(list).
     */
    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not yet computed
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + formalityModes.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is omitted from the printed form.
        if (formalityModes.isNotEmpty()) result += "formality_modes=$formalityModes"
        return result.joinToString(prefix = "FormalityModesPropertyValue{", separator = ", ", postfix = "}")
    }

    fun copy(
        formalityModes: List<FormalityMode> = this.formalityModes,
        unknownFields: ByteString = this.unknownFields,
    ): FormalityModesPropertyValue = FormalityModesPropertyValue(formalityModes, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FormalityModesPropertyValue> = object :
                ProtoAdapter<FormalityModesPropertyValue>(
            FieldEncoding.LENGTH_DELIMITED, 
            FormalityModesPropertyValue::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.FormalityModesPropertyValue", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            override fun encodedSize(value: FormalityModesPropertyValue): Int {
                var size = value.unknownFields.size
                // asRepeated sizes each element with its own tag. For example, a two-element list
                // costs two tag-plus-value entries, and an empty list costs 0.
                size += FormalityMode.ADAPTER.asRepeated().encodedSizeWithTag(1, value.formalityModes)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FormalityModesPropertyValue) {
                FormalityMode.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.formalityModes)
                writer.writeBytes(value.unknownFields)
            }

            // The unknown bytes are written first, because the reverse writer prepends. The
            // finished output therefore lists the elements before the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: FormalityModesPropertyValue) {
                writer.writeBytes(value.unknownFields)
                FormalityMode.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.formalityModes)
            }

            override fun decode(reader: ProtoReader): FormalityModesPropertyValue {
                val formalityModes = mutableListOf<FormalityMode>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 entry appends one element in arrival order. Tag-1 entries
                        // that are split apart by other fields still merge into a single list.
                        1 -> formalityModes.add(FormalityMode.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FormalityModesPropertyValue(
                    formalityModes = formalityModes,
                    unknownFields = unknownFields
                )
            }

            // redactElements applies FormalityMode.ADAPTER.redact to every element and keeps the
            // list's length and order.
            override fun redact(value: FormalityModesPropertyValue): FormalityModesPropertyValue = value.copy(
                formalityModes = value.formalityModes.redactElements(FormalityMode.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
