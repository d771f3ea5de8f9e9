/*
 * Wraps an ordered list of SourceLanguage messages as a proto3 repeated field at tag 1. The
 * ADAPTER hands each element to SourceLanguage.ADAPTER through asRepeated, and each element
 * becomes its own tag-1 record. decode gathers elements into a mutable list and passes it to the
 * constructor, which stores an immutable copy. redact reaches into every element as well as this
 * message. Element order matters for equals, hashCode and the bytes written.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * The constructor parameter is not the stored property; the field below keeps its own copy.
 */
@Suppress("DEPRECATION")
public class SourceLanguagesPropertyValue(
    source_languages: List<SourceLanguage> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SourceLanguagesPropertyValue, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.SourceLanguage#ADAPTER",
        jsonName = "sourceLanguages",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * This is an immutable copy, so later changes to the list a caller passed in do not change
     * this message.
     */
    public val source_languages: List<SourceLanguage> =
        immutableCopyOf("source_languages", source_languages)

    /**
     * Hidden from Kotlin callers; calling it anyway still throws.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    public override fun newBuilder(): Nothing {
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SourceLanguagesPropertyValue) return false
        if (unknownFields != other.unknownFields) return false
        // List equality is element by element in order, so the same languages in a different order
        // are unequal.
        if (source_languages != other.source_languages) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The list's hash depends on element order and on each SourceLanguage hashCode.
            result = result * 37 + source_languages.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty message prints as
        // "SourceLanguagesPropertyValue{}".
        if (source_languages.isNotEmpty())
            result += """source_languages=$source_languages"""
        return result.joinToString(
            prefix = "SourceLanguagesPropertyValue{",
            separator = ", ",
            postfix = "}"
        )
    }

    public fun copy(source_languages: List<SourceLanguage> = this.source_languages,
                    unknownFields: ByteString = this.unknownFields): SourceLanguagesPropertyValue
            = SourceLanguagesPropertyValue(source_languages, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SourceLanguagesPropertyValue> = object :
            ProtoAdapter<SourceLanguagesPropertyValue>(
            FieldEncoding.LENGTH_DELIMITED,
            SourceLanguagesPropertyValue::class,
            "type.googleapis.com/deepl.pb.albeza.translator.SourceLanguagesPropertyValue",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: SourceLanguagesPropertyValue): Int {
                var size = value.unknownFields.size
                // Elements are messages, so they are never packed; each carries its own key and
                // length. Example: one element with code "en" (4 bytes) costs 6 bytes: key 10,
                // length 4, then the body. An empty list adds 0.
                size += SourceLanguage.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.source_languages)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SourceLanguagesPropertyValue):
                    Unit {
                SourceLanguage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.source_languages)
                // Unrecognised bytes follow all list records.
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: SourceLanguagesPropertyValue): Unit {
                // Written first because the reverse writer places earlier writes later in the
                // output.
                writer.writeBytes(value.unknownFields)
                SourceLanguage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.source_languages)
            }

            public override fun decode(reader: ProtoReader): SourceLanguagesPropertyValue {
                // Every tag-1 record is appended in wire order. Duplicates are kept rather than
                // merged.
                val source_languages = mutableListOf<SourceLanguage>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each occurrence is a complete nested message decoded by
                        // SourceLanguage.ADAPTER, including its own unknown fields.
                        1 -> source_languages.add(SourceLanguage.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SourceLanguagesPropertyValue(
                    source_languages = source_languages,
                    unknownFields = unknownFields
                )
            }

            public override
            // Each element goes through SourceLanguage.ADAPTER.redact, which drops that element's
            // unrecognised bytes; this message's own unknownFields are cleared too.
            fun redact(`value`: SourceLanguagesPropertyValue): SourceLanguagesPropertyValue =
                value.copy(
                source_languages = value.source_languages.redactElements(SourceLanguage.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
