/*
 * Holds one proto3 boolean setting and carries along any fields it does not recognise, so they
 * survive a decode and re-encode. The companion ADAPTER is the only path between bytes and
 * instances. encodedSize and both encode methods write tag 1 only when the flag is true. decode
 * collects the flag and the unrecognised bytes, then builds an immutable instance. equals,
 * hashCode and copy all treat unknownFields as part of the value.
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

@Suppress("DEPRECATION")
public class SessionOptions(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "enableTranscription",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val enable_transcription: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SessionOptions, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
     */
    public override fun newBuilder(): Nothing {
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SessionOptions) return false
        // Unknown bytes count toward equality. A message decoded with an extra tag differs from a
        // freshly built one even when the flag matches.
        if (unknownFields != other.unknownFields) return false
        if (enable_transcription != other.enable_transcription) return false
        return true
    }

    public override fun hashCode(): Int {
        // The inherited field caches the hash, and zero means not yet computed. A message whose
        // hash really is 0 is recomputed on every call, with the same result.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two flag values
            // always mix in different terms.
            result = result * 37 + enable_transcription.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """enable_transcription=$enable_transcription"""
        return result.joinToString(prefix = "SessionOptions{", separator = ", ", postfix = "}")
    }

    public fun copy(enable_transcription: Boolean = this.enable_transcription,
                    unknownFields: ByteString = this.unknownFields): SessionOptions
            = SessionOptions(enable_transcription, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SessionOptions> = object : ProtoAdapter<SessionOptions>(
            FieldEncoding.LENGTH_DELIMITED,
            SessionOptions::class,
            "type.googleapis.com/deepl.pb.albeza.translator.SessionOptions",
            Syntax.PROTO_3,
            null,
            "albeza/translator.proto"
        ) {
            public override fun encodedSize(`value`: SessionOptions): Int {
                var size = value.unknownFields.size
                // Proto3 omits a field equal to its default. A false flag adds nothing, while true
                // adds 2 bytes: key byte 8 (tag 1, varint) plus value byte 1.
                if (value.enable_transcription != false) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_transcription)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SessionOptions): Unit {
                if (value.enable_transcription != false)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_transcription)
                // Unrecognised bytes always follow the known field in the output.
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: SessionOptions): Unit {
                // ReverseProtoWriter fills its buffer from the end backwards. Writing
                // unknownFields first here puts them last, giving the same byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.enable_transcription != false)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_transcription)
            }

            public override fun decode(reader: ProtoReader): SessionOptions {
                var enable_transcription: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each occurrence of tag 1 overwrites the previous one, so the last value
                        // on the wire wins.
                        1 -> enable_transcription = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SessionOptions(
                    enable_transcription = enable_transcription,
                    unknownFields = unknownFields
                )
            }

            // Only the unrecognised bytes are dropped; the flag is kept as is.
            public override fun redact(`value`: SessionOptions): SessionOptions = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
