/*
 * Defines a proto3 message with one optional TargetLanguage field under tag 1, plus the Wire
 * ProtoAdapter that sizes, writes, reads and redacts it. Instances are immutable and changed
 * through copy, because newBuilder always throws. Tags the adapter does not recognise are kept as
 * raw bytes in unknownFields, written back on encoding and included in equality and hashing.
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
 * With both defaults, RequestedTargetLanguage() is the empty message and encodes to zero bytes,
 * since a null target is omitted.
 */
class RequestedTargetLanguage(
    @field:WireField(
        tag = 1,
        adapter = "albeza.translator.TargetLanguage#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetLanguage",
        schemaIndex = 0,
    )
    val target_language: TargetLanguage? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestedTargetLanguage, Nothing>(ADAPTER, unknownFields) {

    fun copy(
        target_language: TargetLanguage? = this.target_language,
        unknownFields: ByteString = this.unknownFields,
    ): RequestedTargetLanguage = RequestedTargetLanguage(
        target_language,
        unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestedTargetLanguage) return false
        // Retained unknown bytes count, so equal targets with different unknown tags are unequal.
        if (unknownFields != other.unknownFields) return false
        if (target_language != other.target_language) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the cache inherited from Message; 0 means not yet computed, so a result of
        // exactly 0 is recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (target_language?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin"
    )


    override fun toString(): String {
        val result = mutableListOf<String>()
        if (target_language != null) result += """target_language=$target_language"""
        return result.joinToString(prefix = "RequestedTargetLanguagePropertyValue{",
            separator = ", ", postfix = "}",)
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<RequestedTargetLanguage> = object : ProtoAdapter<RequestedTargetLanguage>(
            FieldEncoding.LENGTH_DELIMITED, 
            RequestedTargetLanguage::class, 
            "type.googleapis.com/deepl.pb.albeza.translator.RequestedTargetLanguagePropertyValue", 
            Syntax.PROTO_3, 
            null, 
            "albeza/translator.proto"
        ) {
            override fun encodedSize(value: RequestedTargetLanguage): Int {
                var size = value.unknownFields.size
                // Uses the same null test as both encode overloads so the reported size equals the
                // bytes written.
                if (value.target_language != null) size += TargetLanguage.ADAPTER.encodedSizeWithTag(1, value.target_language)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RequestedTargetLanguage) {
                if (value.target_language != null) TargetLanguage.ADAPTER.encodeWithTag(writer, 1, value.target_language)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so fields are written last-to-first to give
            // the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RequestedTargetLanguage) {
                writer.writeBytes(value.unknownFields)
                if (value.target_language != null) TargetLanguage.ADAPTER.encodeWithTag(writer, 1, value.target_language)
            }

            override fun decode(reader: ProtoReader): RequestedTargetLanguage {
                var target_language: TargetLanguage? = null
                // forEachTag runs the block per tag until the message ends and returns the bytes
                // collected by readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 overwrites the earlier value, so the last one wins.
                        1 -> target_language = TargetLanguage.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RequestedTargetLanguage(
                    target_language = target_language,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts a present target through its own adapter; a null
            // target stays null.
            override fun redact(value: RequestedTargetLanguage): RequestedTargetLanguage = value.copy(
                target_language = value.target_language?.let(TargetLanguage.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

    }
}
