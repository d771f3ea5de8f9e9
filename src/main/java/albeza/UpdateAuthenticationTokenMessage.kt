// Wire message UpdateAuthenticationTokenMessage of albeza/protocol.proto: a renewed access token.
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Carries one access-token string as proto3 field 1, together with unrecognised bytes. ADAPTER
 * omits an empty token on both encoders and restores it as an empty string on decode, so an empty
 * token and a missing field cannot be told apart. Equality and the cached hash cover the token and
 * the unknown bytes, and copy keeps any value that is not passed in.
 */
class UpdateAuthenticationTokenMessage(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        jsonName = "authenticationToken",
        label = WireField.Label.OMIT_IDENTITY
    )
    val authentication_token: String,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateAuthenticationTokenMessage, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateAuthenticationTokenMessage) return false
        if (unknownFields != other.unknownFields) return false
        if (authentication_token != other.authentication_token) return false
        return true
    }

    /**
     * Caches the hash in the Message superclass field, 0 meaning not yet computed. Example:
     * unknown bytes hashing to 1 and a token hashing to 10 give 1*37+10 = 47.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + authentication_token.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """authentication_token=${sanitize(authentication_token)}"""
        return result.joinToString(prefix = "UpdateAuthenticationTokenMessage{", separator = ", ", postfix = "}")
    }

    /**
     * Each omitted argument keeps the current value; redact goes through this method.
     */
    fun copy(authentication_token: String = this.authentication_token, unknownFields: ByteString = this.unknownFields): UpdateAuthenticationTokenMessage =
        UpdateAuthenticationTokenMessage(authentication_token, unknownFields)

    companion object {
        // The codec for this message: it reads and writes field 1 and passes the unknown bytes
        // through unchanged.
        @JvmField
        val ADAPTER: ProtoAdapter<UpdateAuthenticationTokenMessage> = object : ProtoAdapter<UpdateAuthenticationTokenMessage>(
            FieldEncoding.LENGTH_DELIMITED, 
            UpdateAuthenticationTokenMessage::class, 
            "type.googleapis.com/deepl.pb.albeza.UpdateAuthenticationTokenMessage", 
            PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            // Counts the tag, length prefix and UTF-8 bytes of a non-empty token, plus the unknown
            // bytes. Example: a 3-byte token adds 1+1+3 = 5.
            override fun encodedSize(`value`: UpdateAuthenticationTokenMessage): Int {
                var size = value.unknownFields.size
                if (value.authentication_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authentication_token)
                return size
            }

            // Token first, then unknown bytes; this order and the size above must stay in step.
            override fun encode(writer: ProtoWriter, `value`: UpdateAuthenticationTokenMessage) {
                if (value.authentication_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authentication_token)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter prepends, so the unknown bytes are written first to land after
            // the token.
            override fun encode(writer: ReverseProtoWriter, `value`: UpdateAuthenticationTokenMessage) {
                writer.writeBytes(value.unknownFields)
                if (value.authentication_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authentication_token)
            }

            // Starts from an empty token so a missing field 1 still builds a message; a repeated
            // field 1 keeps the last value read, and other tags become unknown bytes.
            override fun decode(reader: ProtoReader): UpdateAuthenticationTokenMessage {
                var authentication_token: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> authentication_token = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UpdateAuthenticationTokenMessage(
                    authentication_token = authentication_token,
                    unknownFields = unknownFields
                )
            }

            override fun redact(`value`: UpdateAuthenticationTokenMessage): UpdateAuthenticationTokenMessage = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
