/*
 * Holds a proto3 message carrying one int32, max, under tag 1, and converts it to and from the
 * wire format through the companion ADAPTER. The field omits its identity value, so 0 is never
 * written and an absent field decodes back to 0; the two cannot be told apart. Unrecognized tags
 * read during decoding are kept as unknownFields and written back after max. equals, hashCode and
 * copy include those bytes, while redact keeps max and clears them.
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
 * max defaults to 0, the same value decoding produces when tag 1 is missing.
 */
class MaximumTextLengthPropertyValue(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val max: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MaximumTextLengthPropertyValue, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so values are built with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MaximumTextLengthPropertyValue) return false
        // Unknown bytes take part in equality, so equal max values with different unrecognized
        // tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (max != other.max) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not computed yet.
        var result = super.hashCode
        // The hash is computed once as the unknown bytes' hash times 37 plus max. For example, a
        // bytes hash h and max 5 give h*37+5. A result of exactly 0 is never treated as cached and
        // is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + max.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val map = mutableListOf<String>()
            // max is printed even when 0, giving MaximumTextLengthPropertyValue{max=0} for a
            // default value.
            map += "max=$max"
        return map.joinToString(
            prefix = "MaximumTextLengthPropertyValue{",
                separator = ", ",
                postfix = "}",
            )
    }

    fun copy(
        max: Int = this.max,
        unknownFields: ByteString = this.unknownFields,
    ): MaximumTextLengthPropertyValue = MaximumTextLengthPropertyValue(max, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<MaximumTextLengthPropertyValue> = object :
            ProtoAdapter<MaximumTextLengthPropertyValue>(
            FieldEncoding.LENGTH_DELIMITED, 
            MaximumTextLengthPropertyValue::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.MaximumTextLengthPropertyValue",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            override fun encodedSize(`value`: MaximumTextLengthPropertyValue): Int {
                var size = value.unknownFields.size
                // Zero is skipped entirely, so a value with max 0 and no unknown bytes has size 0.
                // Nonzero values are sized as a varint with tag, where a negative int32 takes ten
                // bytes.
                if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.max)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: MaximumTextLengthPropertyValue) {
                if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.max)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end backwards, so unknown bytes written first land
            // after tag 1 in the finished output, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: MaximumTextLengthPropertyValue) {
                writer.writeBytes(value.unknownFields)
                if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.max)
            }

            override fun decode(reader: ProtoReader): MaximumTextLengthPropertyValue {
                var max: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A repeated tag 1 overwrites the earlier value, so the last one read
                        // wins.
                        1 -> max = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Closes the message opened by the token and returns the unknown tags skipped
                // inside it.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return MaximumTextLengthPropertyValue(
                    max = max,
                    unknownFields = unknownFields
                )
            }

            // max carries no redaction marking and is kept as is; only the unknown bytes are
            // cleared.
            override fun redact(`value`: MaximumTextLengthPropertyValue): MaximumTextLengthPropertyValue =
                    value.copy(
                unknownFields = ByteString.EMPTY,
            )
                    }

                    // Version identifier used by Java serialization of the message.
                    private const val serialVersionUID: Long = 0L
                    }
                    }
