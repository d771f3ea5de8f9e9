/*
 * Holds a protobuf message whose payload is at most one of four nested message kinds, which share
 * the oneof named message, plus any bytes the reader did not recognise. The companion ADAPTER
 * converts instances to wire bytes and back. encodedSize and both encode overloads hand each set
 * field to that field's own adapter under tags 1 to 4. decode gathers the fields into locals
 * before calling the constructor, and redact rebuilds the message through copy. The init check
 * runs on every construction path, including decode and copy, so the one-of rule holds for every
 * instance.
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString

class ParticipantResponse(
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.ConfirmedMessage#ADAPTER",
        oneofName = "message",
        jsonName = "confirmedMessage",
        schemaIndex = 0
    )
    val confirmed_message: ConfirmedMessage?,
    @field:WireField(
        tag = 2,
        adapter = "deepl.pb.albeza.InitializedMessage#ADAPTER",
        oneofName = "message",
        jsonName = "initializedMessage",
        schemaIndex = 1
    )
    val initialized_message: InitializedMessage?,
    @field:WireField(
        tag = 3,
        adapter = "deepl.pb.albeza.PublishedMessage#ADAPTER",
        oneofName = "message",
        jsonName = "publishedMessage",
        schemaIndex = 2
    )
    val published_message: PublishedMessage?,
    @field:WireField(
        tag = 4,
        adapter = "deepl.pb.albeza.MetaInfoMessage#ADAPTER",
        oneofName = "message",
        jsonName = "metaInfoMessage",
        schemaIndex = 3
    )
    val meta_info_message: MetaInfoMessage?,
    unknownFields: ByteString
) : Message<ParticipantResponse, Nothing>(ADAPTER, unknownFields) {
    init {
        // countNonNull counts the arguments that are not null. All four null passes, giving an
        // empty response. Two set at once, for example confirmed_message with published_message,
        // throws IllegalArgumentException with this text.
        require(countNonNull(confirmed_message, initialized_message, published_message, meta_info_message) <= 1) {
            "At most one of confirmed_message, initialized_message, published_message, meta_info_message may be non-null"
        }
    }

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    /**
     * Always throws AssertionError. The deprecation at ERROR level also stops Kotlin callers from
     * compiling against it, so new values must come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument is required and goes back through the constructor, so a copy that sets a
     * second payload field fails the same one-of check.
     */
    fun copy(
        confirmed_message: ConfirmedMessage?,
        initialized_message: InitializedMessage?,
        published_message: PublishedMessage?,
        meta_info_message: MetaInfoMessage?,
        unknownFields: ByteString
    ): ParticipantResponse = ParticipantResponse(confirmed_message, initialized_message, published_message,
        meta_info_message, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ParticipantResponse) return false
        // Two responses with the same payload but different unrecognised bytes compare unequal;
        // the payload fields are compared with their own equals.
        if (unknownFields != other.unknownFields) return false
        if (confirmed_message != other.confirmed_message) return false
        if (initialized_message != other.initialized_message) return false
        if (published_message != other.published_message) return false
        if (meta_info_message != other.meta_info_message) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field on the Message base where 0 means not yet computed. A hash
        // that really works out to 0 is therefore recomputed on each call, but the result stays
        // the same.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the field's hash, or 0 for a null field. With
            // only confirmed_message set to hash h and unknownFields hashing to u, the result is
            // (u*37+h)*37*37*37, wrapping on Int overflow.
            result = result * 37 + (confirmed_message?.hashCode() ?: 0)
            result = result * 37 + (initialized_message?.hashCode() ?: 0)
            result = result * 37 + (published_message?.hashCode() ?: 0)
            result = result * 37 + (meta_info_message?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null fields are listed. A response with nothing set prints
        // ParticipantResponse{}, and one holding only a published message prints
        // ParticipantResponse{published_message=...}.
        if (confirmed_message != null) result += """confirmed_message=$confirmed_message"""
        if (initialized_message != null) result += """initialized_message=$initialized_message"""
        if (published_message != null) result += """published_message=$published_message"""
        if (meta_info_message != null) result += """meta_info_message=$meta_info_message"""
        return result.joinToString(prefix = "ParticipantResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ParticipantResponse> = object : ProtoAdapter<ParticipantResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            ParticipantResponse::class, 
            "type.googleapis.com/deepl.pb.albeza.ParticipantResponse", 
            Syntax.PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(`value`: ParticipantResponse): Int {
                // Starts from the size of the unrecognised bytes, which encode writes back
                // verbatim. encodedSizeWithTag adds 0 for a null field, so at most one of the four
                // lines below contributes a tag, a length and a body.
                var size = value.unknownFields.size
                size += ConfirmedMessage.ADAPTER.encodedSizeWithTag(1, value.confirmed_message)
                size += InitializedMessage.ADAPTER.encodedSizeWithTag(2, value.initialized_message)
                size += PublishedMessage.ADAPTER.encodedSizeWithTag(3, value.published_message)
                size += MetaInfoMessage.ADAPTER.encodedSizeWithTag(4, value.meta_info_message)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ParticipantResponse) {
                // A null field writes nothing, so the output holds only the set payload followed
                // by the unrecognised bytes, in the same order that encodedSize counts them.
                ConfirmedMessage.ADAPTER.encodeWithTag(writer, 1, value.confirmed_message)
                InitializedMessage.ADAPTER.encodeWithTag(writer, 2, value.initialized_message)
                PublishedMessage.ADAPTER.encodeWithTag(writer, 3, value.published_message)
                MetaInfoMessage.ADAPTER.encodeWithTag(writer, 4, value.meta_info_message)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: ParticipantResponse) {
                // The reverse writer fills its buffer from the end, so these steps run opposite to
                // the forward encode. That yields the same byte layout: fields in ascending tag
                // order, unknown bytes last.
                writer.writeBytes(value.unknownFields)
                MetaInfoMessage.ADAPTER.encodeWithTag(writer, 4, value.meta_info_message)
                PublishedMessage.ADAPTER.encodeWithTag(writer, 3, value.published_message)
                InitializedMessage.ADAPTER.encodeWithTag(writer, 2, value.initialized_message)
                ConfirmedMessage.ADAPTER.encodeWithTag(writer, 1, value.confirmed_message)
            }

            override fun decode(reader: ProtoReader): ParticipantResponse {
                var confirmed_message: ConfirmedMessage? = null
                var initialized_message: InitializedMessage? = null
                var published_message: PublishedMessage? = null
                var meta_info_message: MetaInfoMessage? = null
                // forEachTag reads tags until the message ends and returns the bytes of every
                // field passed to readUnknownField. A repeated tag replaces the earlier value. Two
                // different payload tags in one input leave two locals set, so the constructor's
                // check throws.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> confirmed_message = ConfirmedMessage.ADAPTER.decode(reader)
                        2 -> initialized_message = InitializedMessage.ADAPTER.decode(reader)
                        3 -> published_message = PublishedMessage.ADAPTER.decode(reader)
                        4 -> meta_info_message = MetaInfoMessage.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ParticipantResponse(
                    confirmed_message = confirmed_message,
                    initialized_message = initialized_message,
                    published_message = published_message,
                    meta_info_message = meta_info_message,
                    unknownFields = unknownFields
                )
            }

            // Each set nested message is redacted by its own adapter and a null field stays null.
            // The unrecognised bytes are discarded.
            override fun redact(`value`: ParticipantResponse): ParticipantResponse = value.copy(
                confirmed_message = value.confirmed_message?.let(ConfirmedMessage.ADAPTER::redact),
                initialized_message = value.initialized_message?.let(InitializedMessage.ADAPTER::redact),
                published_message = value.published_message?.let(PublishedMessage.ADAPTER::redact),
                meta_info_message = value.meta_info_message?.let(MetaInfoMessage.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        private const val serialVersionUID: Long = 0L
    }
}
