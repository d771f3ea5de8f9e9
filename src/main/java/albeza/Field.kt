/*
 * Holds a proto3 message that pairs a FieldName enum and a text string with repeated
 * annotation-creation and property-setting operations, and converts it through the companion
 * ADAPTER. Scalars equal to their proto3 defaults (FIELD_NAME_UNSPECIFIED and the empty string)
 * are never written and decode back to those defaults. Nested messages are sized, encoded, decoded
 * and redacted by delegating to the CreateAnnotationOperation and SetPropertyOperation adapters.
 * Unrecognised tags, and enum numbers that FieldName cannot map, are kept in unknownFields so that
 * re-encoding does not lose them.
 */
package albeza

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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The annotations and properties constructor parameters are plain arguments. The stored properties
 * of the same names are copies made in the class body.
 */
class Field(
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.FieldName#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "fieldName",
        schemaIndex = 0,
    )
    val field_name: FieldName = FieldName.FIELD_NAME_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val text: String = "",
    annotations: List<CreateAnnotationOperation> = emptyList(),
    properties: List<SetPropertyOperation> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Field, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "deepl.pb.albeza.CreateAnnotationOperation#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2,
    )
    /**
     * Stores an immutable copy, so later changes to the list passed in, such as the mutable lists
     * built in decode, cannot alter this message.
     */
    val annotations: List<CreateAnnotationOperation> = immutableCopyOf("annotations", annotations)

    @field:WireField(
        tag = 4,
        adapter = "deepl.pb.albeza.SetPropertyOperation#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 3,
    )
    val properties: List<SetPropertyOperation> = immutableCopyOf("properties", properties)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Field) return false
        if (unknownFields != other.unknownFields) return false
        if (field_name != other.field_name) return false
        if (text != other.text) return false
        if (annotations != other.annotations) return false
        if (properties != other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The cache starts from the unknownFields hash and folds in each field with multiplier 37,
        // in declaration order. A computed value of 0 is never cached and is recomputed on every
        // call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + field_name.hashCode()
            result = result * 37 + text.hashCode()
            result = result * 37 + annotations.hashCode()
            result = result * 37 + properties.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """field_name=$field_name"""
        // Text passes through sanitize before it is embedded, while field_name and text always
        // appear even at their defaults. The lists appear only when they are non-empty.
        result += """text=${sanitize(text)}"""
        if (annotations.isNotEmpty()) result += """annotations=$annotations"""
        if (properties.isNotEmpty()) result += """properties=$properties"""
        return result.joinToString(prefix = "Field{", separator = ", ", postfix = "}")
    }

    fun copy(
        field_name: FieldName = this.field_name,
        text: String = this.text,
        annotations: List<CreateAnnotationOperation> = this.annotations,
        properties: List<SetPropertyOperation> = this.properties,
        unknownFields: ByteString = this.unknownFields,
    ): Field = Field(field_name, text, annotations, properties, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Field> = object : ProtoAdapter<Field>(
            FieldEncoding.LENGTH_DELIMITED, 
            Field::class, 
            "type.googleapis.com/deepl.pb.albeza.Field", 
            Syntax.PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(value: Field): Int {
                var size = value.unknownFields.size
                // Each scalar adds to the size only when it differs from its default. An empty
                // repeated list adds 0, so Field() with no unknown fields measures 0 bytes.
                if (value.field_name != FieldName.FIELD_NAME_UNSPECIFIED) size += FieldName.ADAPTER.encodedSizeWithTag(1, value.field_name)
                if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                size += CreateAnnotationOperation.ADAPTER.asRepeated().encodedSizeWithTag(3, value.annotations)
                size += SetPropertyOperation.ADAPTER.asRepeated().encodedSizeWithTag(4, value.properties)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Field) {
                if (value.field_name != FieldName.FIELD_NAME_UNSPECIFIED) FieldName.ADAPTER.encodeWithTag(writer, 1, value.field_name)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                CreateAnnotationOperation.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.annotations)
                SetPropertyOperation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.properties)
                writer.writeBytes(value.unknownFields)
            }

            // Field order is the exact reverse of the forward encode (unknown fields, then 4, 3,
            // 2, 1) because the reverse writer prepends each field. The resulting bytes therefore
            // match the forward writer.
            override fun encode(writer: ReverseProtoWriter, value: Field) {
                writer.writeBytes(value.unknownFields)
                SetPropertyOperation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.properties)
                CreateAnnotationOperation.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.annotations)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.field_name != FieldName.FIELD_NAME_UNSPECIFIED) FieldName.ADAPTER.encodeWithTag(writer, 1, value.field_name)
            }

            override fun decode(reader: ProtoReader): Field {
                var field_name: FieldName = FieldName.FIELD_NAME_UNSPECIFIED
                var text: String = ""
                val annotations = mutableListOf<CreateAnnotationOperation>()
                val properties = mutableListOf<SetPropertyOperation>()
                // forEachTag returns the bytes gathered by readUnknownField and addUnknownField,
                // and those bytes become the message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number that FieldName does not define leaves field_name at
                        // FIELD_NAME_UNSPECIFIED. The raw number is recorded as a varint unknown
                        // field under tag 1, so re-encoding writes it back unchanged.
                        1 -> try { field_name = FieldName.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        2 -> text = ProtoAdapter.STRING.decode(reader)
                        // Repeated entries are appended in the order they arrive, while a repeated
                        // text tag simply overwrites and the last value wins.
                        3 -> annotations.add(CreateAnnotationOperation.ADAPTER.decode(reader))
                        4 -> properties.add(SetPropertyOperation.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Field(
                    field_name = field_name,
                    text = text,
                    annotations = annotations,
                    properties = properties,
                    unknownFields = unknownFields
                )
            }

            // field_name and text are kept as they are, each list element is replaced by its
            // adapter's redacted form, and the preserved unknown bytes are dropped.
            override fun redact(value: Field): Field = value.copy(
                annotations = value.annotations.redactElements(CreateAnnotationOperation.ADAPTER),
                properties = value.properties.redactElements(SetPropertyOperation.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
