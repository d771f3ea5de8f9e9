/*
 * Holds a proto3 message whose only field is a repeated list of TextUnitAlternative entries under
 * tag 1, and converts it to and from the wire format through the companion ADAPTER. Decoding
 * appends each tag-1 entry in the order read and keeps unrecognized tags as unknownFields.
 * Encoding writes the list and then those bytes, so a decode-encode round trip preserves fields
 * this code does not know. equals, hashCode and copy treat the unknown bytes as part of the value,
 * while redact removes them.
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
 * Both constructor parameters default, so a bare constructor call gives an empty list with no
 * unknown bytes.
 */
class ProvidedAutomaticTextUnitAlternativesAnnotationPayload(
    alternatives: List<TextUnitAlternative> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProvidedAutomaticTextUnitAlternativesAnnotationPayload, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.TextUnitAlternative#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stored through immutableCopyOf, which is given the field name for its error text. Absent and
     * empty lists decode the same.
     */
    val alternatives: List<TextUnitAlternative> = immutableCopyOf("alternatives", alternatives)

    /**
     * Always throws, so values are built with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProvidedAutomaticTextUnitAlternativesAnnotationPayload) return false
        // Unknown bytes must match as well as the list, so identical alternatives with different
        // unrecognized tags are unequal.
        if (unknownFields != other.unknownFields) return false
        if (alternatives != other.alternatives) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not computed yet.
        var result = super.hashCode
        // Computed once as the unknown bytes' hash times 37 plus the list hash, then cached. A
        // result of exactly 0 is indistinguishable from an empty cache and is recomputed on every
        // call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + alternatives.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val map = mutableListOf<String>()
        // An empty list is left out, so a default value prints as
        // ProvidedAutomaticTextUnitAlternativesAnnotationPayload{}.
        if (alternatives.isNotEmpty()) map += "alternatives=$alternatives"
        return map.joinToString(
            prefix = "ProvidedAutomaticTextUnitAlternativesAnnotationPayload{",
                separator = ", ",
                postfix = "}",
            )
    }

    /**
     * Omitted arguments keep the current values. redact relies on this to replace only the list
     * and the unknown bytes.
     */
    fun copy(
        alternatives: List<TextUnitAlternative> = this.alternatives,
        unknownFields: ByteString = this.unknownFields,
    ): ProvidedAutomaticTextUnitAlternativesAnnotationPayload =
        ProvidedAutomaticTextUnitAlternativesAnnotationPayload(alternatives, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ProvidedAutomaticTextUnitAlternativesAnnotationPayload> = object :
            ProtoAdapter<ProvidedAutomaticTextUnitAlternativesAnnotationPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            ProvidedAutomaticTextUnitAlternativesAnnotationPayload::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.ProvidedAutomaticTextUnitAlternativesAnnotationPayload",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            override fun encodedSize(`value`: ProvidedAutomaticTextUnitAlternativesAnnotationPayload): Int {
                var size = value.unknownFields.size
                // Every alternative is sized with its own tag and length prefix, and an empty list
                // adds 0. The sum must agree with encode because it supplies this message's length
                // prefix when nested.
                size += TextUnitAlternative.ADAPTER.asRepeated().encodedSizeWithTag(1, value.alternatives)
                return size
            }

            override fun encode(writer: ProtoWriter,
                    `value`: ProvidedAutomaticTextUnitAlternativesAnnotationPayload) {
                TextUnitAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.alternatives)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so writing unknown bytes before the list
            // still puts the list first in the finished bytes, as the forward encode does.
            override fun encode(writer: ReverseProtoWriter,
                    `value`: ProvidedAutomaticTextUnitAlternativesAnnotationPayload) {
                writer.writeBytes(value.unknownFields)
                TextUnitAlternative.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.alternatives)
            }

            override fun decode(reader: ProtoReader): ProvidedAutomaticTextUnitAlternativesAnnotationPayload {
                val alternatives = mutableListOf<TextUnitAlternative>()
                // The token marks where this message began and must be passed to
                // endMessageAndGetUnknownFields once the loop ends.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 when this message's bytes are exhausted, which stops the
                    // loop.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Each tag-1 occurrence adds one alternative, so three entries on the wire
                        // yield a three-element list in that order.
                        1 -> alternatives.add(TextUnitAlternative.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return ProvidedAutomaticTextUnitAlternativesAnnotationPayload(
                    alternatives = alternatives,
                    unknownFields = unknownFields
                )
            }

            // Each alternative is redacted through TextUnitAlternative's adapter, and unknown
            // bytes are dropped so unrecognized data does not pass into the redacted copy.
            override fun redact(`value`: ProvidedAutomaticTextUnitAlternativesAnnotationPayload):
                    ProvidedAutomaticTextUnitAlternativesAnnotationPayload = value.copy(
                alternatives = value.alternatives.redactElements(TextUnitAlternative.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
                    }

                    // Version identifier used by Java serialization of the message.
                    private const val serialVersionUID: Long = 0L
                    }
                    }
