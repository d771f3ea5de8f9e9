/*
 * Holds a proto3 message carrying one optional AnnotationId and converts it to and from protobuf
 * bytes through the Wire ProtoAdapter in its companion. Instances are immutable: copy builds
 * changed versions, and newBuilder always throws. Decoding gathers tags it does not know into
 * unknownFields, and both encoders write those bytes back after the known field, so a round trip
 * keeps them. equals, hashCode and the adapter all take unknownFields into account, and redact
 * drops them.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

class RemoveAnnotationOperation(
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.AnnotationId#ADAPTER",
        schemaIndex = 0,
        jsonName = "annotationId",
        label = WireField.Label.OMIT_IDENTITY
    )
    val annotation_id: AnnotationId? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RemoveAnnotationOperation, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers make changed messages with copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RemoveAnnotationOperation) return false
        // Unknown bytes count toward equality: two messages with the same annotation_id but
        // different unrecognized fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (annotation_id != other.annotation_id) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and zero means not yet computed, so the hash is built
        // once and then reused; this relies on the message never changing.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null annotation_id adds 0, so in that case the hash is unknownFields.hashCode() *
            // 37.
            result = result * 37 +
                    (annotation_id?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (annotation_id != null) result += """annotation_id=$annotation_id"""
        return result.joinToString(prefix = "RemoveAnnotationOperation{", separator = ", ", postfix =
                "}")
    }

    fun copy(
        annotation_id: AnnotationId? = this.annotation_id,
        unknownFields: ByteString = this.unknownFields
    ): RemoveAnnotationOperation = RemoveAnnotationOperation(annotation_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RemoveAnnotationOperation> = object :
            ProtoAdapter<RemoveAnnotationOperation>(
            FieldEncoding.LENGTH_DELIMITED, 
            RemoveAnnotationOperation::class, 
            "type.googleapis.com/deepl.pb.albeza.RemoveAnnotationOperation", 
            PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(`value`: RemoveAnnotationOperation): Int {
                var size = value.unknownFields.size
                // A null id is left out entirely, as in both encoders, so the size here counts
                // exactly the bytes that encode writes.
                if (value.annotation_id != null) size += AnnotationId.ADAPTER.encodedSizeWithTag(1, value.annotation_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: RemoveAnnotationOperation) {
                if (value.annotation_id != null) AnnotationId.ADAPTER.encodeWithTag(writer, 1, value.annotation_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: RemoveAnnotationOperation) {
                // The reverse writer fills its buffer from the end, so writing unknownFields first
                // places them after tag 1 in the output, the same order the forward encoder
                // produces.
                writer.writeBytes(value.unknownFields)
                if (value.annotation_id != null) AnnotationId.ADAPTER.encodeWithTag(writer, 1, value.annotation_id)
            }

            override fun decode(reader: ProtoReader): RemoveAnnotationOperation {
                var annotationId: AnnotationId? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 replaces the earlier value rather than merging with it.
                        1 -> annotationId = AnnotationId.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RemoveAnnotationOperation(
                    annotation_id = annotationId,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested id through its own adapter and clears unknownFields.
            override fun redact(`value`: RemoveAnnotationOperation): RemoveAnnotationOperation =
                value.copy(
                annotation_id = value.annotation_id?.let(AnnotationId.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
