/*
 * Describes a proto3 request that opens a session: a mode, an optional base document and optional
 * translator options, encoded and decoded by the Wire ProtoAdapter in the companion. The mode
 * follows proto3 defaults, so SESSION_MODE_UNSPECIFIED is never written, and decode yields it when
 * tag 1 is missing. The two message fields are written only when non-null. Decoding keeps
 * unrecognized tags and unknown mode numbers in unknownFields, and both encoders append those
 * bytes after the known fields, so a round trip does not lose them.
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
import albeza.SessionMode.SESSION_MODE_UNSPECIFIED
import albeza.translator.SessionOptions
import okio.ByteString

class StartSessionRequest(
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.SessionMode#ADAPTER",
        schemaIndex = 0,
        jsonName = "sessionMode",
        label = WireField.Label.OMIT_IDENTITY
    )
    val session_mode: SessionMode = SESSION_MODE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "deepl.pb.albeza.BaseDocument#ADAPTER",
        schemaIndex = 1,
        jsonName = "baseDocument"
    )
    val base_document: BaseDocument? = null,
    @field:WireField(
        tag = 3,
        adapter = "deepl.pb.albeza.translator.SessionOptions#ADAPTER",
        schemaIndex = 2,
        jsonName = "translatorSessionOptions",
        oneofName = "options"
    )
    val translator_session_options: SessionOptions? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartSessionRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; copy is how a changed request is made.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StartSessionRequest) return false
        // Unknown bytes take part in equality. A request carrying an unrecognized mode number
        // therefore differs from one without it, even though both report SESSION_MODE_UNSPECIFIED.
        if (unknownFields != other.unknownFields) return false
        if (session_mode != other.session_mode) return false
        if (base_document != other.base_document) return false
        if (translator_session_options != other.translator_session_options) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so swapping the values of
            // two fields changes the hash; a null message field adds 0.
            result = result * 37 + session_mode.hashCode()
            result = result * 37 +
                    (base_document?.hashCode() ?: 0)
            result = result * 37 +
                    (translator_session_options?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // session_mode is always listed, even when it is UNSPECIFIED, while the nullable fields
        // appear only when set.
        result += """session_mode=$session_mode"""
        if (base_document != null) result += """base_document=$base_document"""
        if (translator_session_options != null) {
            result += """translator_session_options=$translator_session_options"""
        }
        return result.joinToString(prefix = "StartSessionRequest{", separator = ", ", postfix =
                "}")
    }

    fun copy(
        session_mode: SessionMode = this.session_mode,
        base_document: BaseDocument? = this.base_document,
        translator_session_options: SessionOptions? = this.translator_session_options,
        unknownFields: ByteString = this.unknownFields
    ): StartSessionRequest =
        StartSessionRequest(session_mode, base_document, translator_session_options, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StartSessionRequest> = object : ProtoAdapter<StartSessionRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            StartSessionRequest::class, 
            "type.googleapis.com/deepl.pb.albeza.StartSessionRequest", 
            PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(`value`: StartSessionRequest): Int {
                var size = value.unknownFields.size
                // Only the mode needs an explicit default check. For the two message fields, the
                // adapter's WithTag calls count and write nothing when given null.
                if (value.session_mode != SESSION_MODE_UNSPECIFIED) size +=
                        SessionMode.ADAPTER.encodedSizeWithTag(1,
                        value.session_mode)
                size += BaseDocument.ADAPTER.encodedSizeWithTag(2, value.base_document)
                size += SessionOptions.ADAPTER.encodedSizeWithTag(3, value.translator_session_options)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: StartSessionRequest) {
                if (value.session_mode != SESSION_MODE_UNSPECIFIED) SessionMode.ADAPTER.encodeWithTag(writer,
                        1, value.session_mode)
                BaseDocument.ADAPTER.encodeWithTag(writer, 2, value.base_document)
                SessionOptions.ADAPTER.encodeWithTag(writer, 3, value.translator_session_options)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: StartSessionRequest) {
                writer.writeBytes(value.unknownFields)
                // Fields go in descending tag order because the reverse writer prepends. The final
                // output is then tag 1, 2, 3 followed by the unknown bytes, as the forward encoder
                // writes them.
                SessionOptions.ADAPTER.encodeWithTag(writer, 3, value.translator_session_options)
                BaseDocument.ADAPTER.encodeWithTag(writer, 2, value.base_document)
                if (value.session_mode != SESSION_MODE_UNSPECIFIED) SessionMode.ADAPTER.encodeWithTag(writer,
                        1, value.session_mode)
            }

            override fun decode(reader: ProtoReader): StartSessionRequest {
                var sessionMode: SessionMode = SESSION_MODE_UNSPECIFIED
                var baseDocument: BaseDocument? = null
                var translatorSessionOptions: SessionOptions? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An unknown mode number makes the enum adapter throw, and the number is
                        // then stored as a varint unknown field. For example, tag 1 carrying 7
                        // leaves sessionMode at SESSION_MODE_UNSPECIFIED and keeps 7 in
                        // unknownFields, so encoding writes tag 1 with 7 again after the known
                        // fields.
                        1 -> try {
                            sessionMode = SessionMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> baseDocument = BaseDocument.ADAPTER.decode(reader)
                        // translator_session_options belongs to the oneof options, but it is the
                        // only member declared in this class, so decode simply assigns it. A later
                        // occurrence of any tag overwrites the earlier one.
                        3 -> translatorSessionOptions = SessionOptions.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StartSessionRequest(
                    session_mode = sessionMode,
                    base_document = baseDocument,
                    translator_session_options = translatorSessionOptions,
                    unknownFields = unknownFields
                )
            }

            // session_mode is kept as is and both nested messages go through their own redact.
            // unknownFields are dropped, including any preserved unknown mode number.
            override fun redact(`value`: StartSessionRequest): StartSessionRequest = value.copy(
                base_document = value.base_document?.let(BaseDocument.ADAPTER::redact),
                translator_session_options =
                        value.translator_session_options?.let(SessionOptions.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
