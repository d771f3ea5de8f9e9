/*
 * Wraps a session identifier string as a proto3 message and encodes and decodes it with the Wire
 * ProtoAdapter in its companion. The string is stored as value_, but its schema name is value. An
 * empty string is the proto3 default: it is neither counted in the size nor written, and decode
 * falls back to it when tag 1 is absent, so SessionId("") and a message without the field read
 * back the same. Unrecognized tags are kept in unknownFields and are written after the string.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class SessionId(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        declaredName = "value",
        label = WireField.Label.OMIT_IDENTITY
    )
    val value_: String,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SessionId, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; use copy to derive a changed SessionId.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SessionId) return false
        if (unknownFields != other.unknownFields) return false
        if (value_ != other.value_) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // With no unknown fields, the hash is the empty ByteString's hash times 37 plus
            // value_.hashCode(). It is computed once and then cached in super.hashCode.
            result = result * 37 + value_.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // value_ is non-null, so it is always printed, even when empty.
        result += """value_=${sanitize(value_)}"""
        return result.joinToString(prefix = "SessionId{", separator = ", ", postfix = "}")
    }

    fun copy(value_: String = this.value_, unknownFields: ByteString = this.unknownFields): SessionId =
        SessionId(value_, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SessionId> = object : ProtoAdapter<SessionId>(
            FieldEncoding.LENGTH_DELIMITED, 
            SessionId::class, 
            "type.googleapis.com/deepl.pb.albeza.SessionId", 
            PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(`value`: SessionId): Int {
                var size = value.unknownFields.size
                // Skipping the empty string here and in both encoders keeps the three in step. A
                // mismatch would give enclosing messages wrong length prefixes.
                if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: SessionId) {
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: SessionId) {
                writer.writeBytes(value.unknownFields)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
            }

            override fun decode(reader: ProtoReader): SessionId {
                // Starts at the proto3 default, so a message without tag 1 still yields a non-null
                // value_.
                var value__: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> value__ = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SessionId(
                    value_ = value__,
                    unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so value_ is kept and only unknownFields are cleared.
            override fun redact(`value`: SessionId): SessionId = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
