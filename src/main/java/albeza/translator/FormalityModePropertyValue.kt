/*
 * Defines an immutable protobuf message with one optional enum field, tag 1, plus a byte string
 * that keeps fields this reader did not recognise. The companion ADAPTER does all the wire work:
 * it sizes, encodes forward or in reverse, decodes, and redacts. The message methods handle
 * equality, hashing, printing and copying. Decoding builds a new instance through the constructor,
 * and encoding reads the instance's fields back out.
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
import okio.ByteString

/**
 * Wire message holding an optional formality mode.
 */
class FormalityModePropertyValue(
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.FormalityMode#ADAPTER",
        jsonName = "formalityMode",
        schemaIndex = 0,
    )
    val formalityMode: FormalityMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FormalityModePropertyValue, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so a changed instance must come from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two messages that differ only in the unknown-field bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormalityModePropertyValue) return false
        if (unknownFields != other.unknownFields) return false
        if (formalityMode != other.formalityMode) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not yet computed
        var result = super.hashCode
        // The cached value 0 means "not computed", so a message whose real hash is 0 is hashed
        // again on each call. The hash is h(unknownFields) * 37 plus either the mode's hash or 0
        // when the mode is null.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (formalityMode?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null mode is left out, so an empty message prints as "FormalityModePropertyValue{}".
        if (formalityMode != null) result += "formality_mode=$formalityMode"
        return result.joinToString(prefix = "FormalityModePropertyValue{", separator = ", ", postfix = "}")
    }

    fun copy(
        formalityMode: FormalityMode? = this.formalityMode,
        unknownFields: ByteString = this.unknownFields,
    ): FormalityModePropertyValue = FormalityModePropertyValue(formalityMode, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FormalityModePropertyValue> = object :
                ProtoAdapter<FormalityModePropertyValue>(
            FieldEncoding.LENGTH_DELIMITED, 
            FormalityModePropertyValue::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.FormalityModePropertyValue", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            // The size must equal the byte count that encode writes. A null mode adds nothing,
            // because Wire's encodedSizeWithTag returns 0 for null.
            override fun encodedSize(value: FormalityModePropertyValue): Int {
                var size = value.unknownFields.size
                size += FormalityMode.ADAPTER.encodedSizeWithTag(1, value.formalityMode)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FormalityModePropertyValue) {
                FormalityMode.ADAPTER.encodeWithTag(writer, 1, value.formalityMode)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output back to front. Writing the unknown fields first
            // places them after field 1, the same order the forward encode uses.
            override fun encode(writer: ReverseProtoWriter, value: FormalityModePropertyValue) {
                writer.writeBytes(value.unknownFields)
                FormalityMode.ADAPTER.encodeWithTag(writer, 1, value.formalityMode)
            }

            override fun decode(reader: ProtoReader): FormalityModePropertyValue {
                var formalityMode: FormalityMode? = null
                // forEachTag reads each tag until the message ends and returns the skipped bytes
                // as unknownFields. If tag 1 appears twice, the later value overwrites the earlier
                // one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> formalityMode = FormalityMode.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FormalityModePropertyValue(
                    formalityMode = formalityMode,
                    unknownFields = unknownFields
                )
            }

            // The unknown fields are dropped because nothing is known about their contents. A
            // present mode is passed through its own adapter's redact, and a null mode stays null.
            override fun redact(value: FormalityModePropertyValue): FormalityModePropertyValue = value.copy(
                formalityMode = value.formalityMode?.let(FormalityMode.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // This pins the Java serialization version, so serialized forms stay compatible while it
        // is unchanged.
        private const val serialVersionUID: Long = 0L
    }
}
