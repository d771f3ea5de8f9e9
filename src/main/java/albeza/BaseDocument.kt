// Wire message BaseDocument of albeza/protocol.proto: the fields a session starts from.
package albeza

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
 * Holds the starting list of Field sections, encoded as repeated field 1, plus unrecognised bytes.
 * The constructor stores an immutable copy of the sections; decode appends each field-1 entry in
 * arrival order, so section order on the wire is section order in the list. ADAPTER writes the
 * sections before the unknown bytes in both encoders, and equality, the cached hash and copy
 * compare the sections and the unknown bytes together.
 */
class BaseDocument(
    sections: List<Field> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BaseDocument, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.Field#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * immutableCopyOf detaches the stored list from the caller's list, so a mutable argument
     * changed later does not alter the document.
     */
    val sections: List<Field> = immutableCopyOf("sections", sections)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Omitted arguments keep the current sections and unknown bytes.
     */
    fun copy(
        sections: List<Field> = this.sections,
        unknownFields: ByteString = this.unknownFields
    ): BaseDocument = BaseDocument(sections, unknownFields)

    /**
     * Lists compare element by element, so the same sections in another order make the documents
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BaseDocument) return false
        if (unknownFields != other.unknownFields) return false
        if (sections != other.sections) return false
        return true
    }

    /**
     * Caches the hash in Message's hashCode field, where 0 means not yet computed. Example:
     * unknown bytes hashing to 1 and sections to 4 give 1*37+4 = 41.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sections.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * An empty document prints as BaseDocument{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (sections.isNotEmpty()) result += """sections=$sections"""
        return result.joinToString(prefix = "BaseDocument{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BaseDocument> = object : ProtoAdapter<BaseDocument>(
            FieldEncoding.LENGTH_DELIMITED, 
            BaseDocument::class, 
            "type.googleapis.com/deepl.pb.albeza.BaseDocument", 
            Syntax.PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            // One tagged, length-prefixed entry is counted per section, plus the raw unknown
            // bytes; an empty list adds nothing.
            override fun encodedSize(`value`: BaseDocument): Int {
                var size = value.unknownFields.size
                size += Field.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
                return size
            }

            // Sections first, in list order, then the unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: BaseDocument) {
                Field.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
                writer.writeBytes(value.unknownFields)
            }

            // Because ReverseProtoWriter prepends, the unknown bytes go in first so they end up
            // after the sections.
            override fun encode(writer: ReverseProtoWriter, `value`: BaseDocument) {
                writer.writeBytes(value.unknownFields)
                Field.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
            }

            // Any tag other than 1 is kept as unknown bytes; with no field-1 entries the result
            // has an empty list.
            override fun decode(reader: ProtoReader): BaseDocument {
                val sections = mutableListOf<Field>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sections.add(Field.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BaseDocument(
                    sections = sections,
                    unknownFields = unknownFields
                )
            }

            // Redacts every section through Field.ADAPTER and clears the unknown bytes.
            override fun redact(`value`: BaseDocument): BaseDocument = value.copy(
                sections = value.sections.redactElements(Field.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
        /**
         * Fixed id for Java serialization of the message.
         */
        private const val serialVersionUID: Long = 0L
    }
}
