/*
 * Holds a proto3 message with one repeated field of LanguageModel entries under tag 1, and
 * converts it to and from the wire format through the companion ADAPTER. Decoding collects each
 * tag-1 entry in arrival order. Any other tag is kept as raw unknownFields bytes, which encoding
 * writes back after the list so they survive a round trip. equals, hashCode and copy treat those
 * bytes as part of the value, while redact drops them.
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

class LanguageModelsPropertyValue(
    language_models: List<LanguageModel> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<LanguageModelsPropertyValue, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.LanguageModel#ADAPTER",
        jsonName = "languageModels",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stored through immutableCopyOf, which is given the field name for its error text. An empty
     * list stands both for an absent field and for one sent with no entries, since the wire form
     * cannot tell them apart.
     */
    val language_models: List<LanguageModel> = immutableCopyOf("language_models", language_models)

    /**
     * Always throws, so new values must come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LanguageModelsPropertyValue) return false
        // Unknown bytes count toward equality, so two values with the same list but different
        // unrecognized tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (language_models != other.language_models) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not computed yet.
        var result = super.hashCode
        // The hash is cached after the first computation. A computed hash that happens to be 0
        // looks the same as "not yet computed", so it is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + language_models.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val map = mutableListOf<String>()
        // An empty list is left out, so a default value prints as LanguageModelsPropertyValue{}.
        if (language_models.isNotEmpty()) map += "language_models=$language_models"
        return map.joinToString(
            prefix = "LanguageModelsPropertyValue{",
                separator = ", ",
                postfix = "}",
            )
    }

    fun copy(
        language_models: List<LanguageModel> = this.language_models,
        unknownFields: ByteString = this.unknownFields,
    ): LanguageModelsPropertyValue = LanguageModelsPropertyValue(language_models, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<LanguageModelsPropertyValue> = object :
            ProtoAdapter<LanguageModelsPropertyValue>(
            FieldEncoding.LENGTH_DELIMITED, 
            LanguageModelsPropertyValue::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.LanguageModelsPropertyValue",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            override fun encodedSize(`value`: LanguageModelsPropertyValue): Int {
                var size = value.unknownFields.size
                // Each entry is sized with its own tag and length prefix, and an empty list adds
                // nothing. This total must match what encode writes byte for byte, because it
                // supplies the length prefix when this message is nested.
                size += LanguageModel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.language_models)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: LanguageModelsPropertyValue) {
                LanguageModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.language_models)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards. Writing unknownFields
            // first and the list second therefore yields the same byte order as the forward
            // encode: entries first, unknown bytes last.
            override fun encode(writer: ReverseProtoWriter, `value`: LanguageModelsPropertyValue) {
                writer.writeBytes(value.unknownFields)
                LanguageModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.language_models)
            }

            override fun decode(reader: ProtoReader): LanguageModelsPropertyValue {
                val language_models = mutableListOf<LanguageModel>()
                // The token marks where this message began. It must be handed to
                // endMessageAndGetUnknownFields after the loop so the unknown tags read inside it
                // are returned.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag yields -1 once this message's bytes are used up, which ends the
                    // loop.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Repeated tag-1 entries are appended, so two entries on the wire decode
                        // to a two-element list in the same order.
                        1 -> language_models.add(LanguageModel.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return LanguageModelsPropertyValue(
                    language_models = language_models,
                    unknownFields = unknownFields
                )
            }

            // Each entry is redacted by LanguageModel's own adapter, and unknown bytes are dropped
            // so data in unrecognized tags does not carry into the redacted copy.
            override fun redact(`value`: LanguageModelsPropertyValue): LanguageModelsPropertyValue =
                    value.copy(
                language_models = value.language_models.redactElements(LanguageModel.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
                    }

                    // Version identifier used by Java serialization of the message.
                    private const val serialVersionUID: Long = 0L
                    }
                    }
