/*
 * Holds the reply to a session start as an immutable proto3 message: optional session and
 * participant identifiers, a token string, an optional removal instant, and any unrecognised wire
 * bytes. The companion ADAPTER does all serialization. The class only supplies value semantics and
 * copy, and passes ADAPTER to the superclass so encoding goes through it. Encoding skips null
 * messages and an empty token. Decoding fills locals tag by tag and builds one instance at the
 * end, and redact builds on copy with the nested adapters applied.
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
import com.squareup.wire.`internal`.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Every property is immutable. A field missing from the input keeps its default (null, or "" for
 * the token), so after decoding an absent token and an empty token cannot be told apart.
 */
public class StartSessionResponse(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.SessionId#ADAPTER",
    jsonName = "sessionId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val session_id: SessionId? = null,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.ParticipantId#ADAPTER",
    jsonName = "participantId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val participant_id: ParticipantId? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "sessionToken",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val session_token: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "versionRemovedAt",
    schemaIndex = 3,
  )
  public val version_removed_at: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StartSessionResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers that want a changed instance must use copy instead.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * Each parameter defaults to the current value, so copy(session_token = "t") keeps both
   * identifiers, the instant and the unknown bytes.
   */
  public fun copy(
    session_id: SessionId? = this.session_id,
    participant_id: ParticipantId? = this.participant_id,
    session_token: String = this.session_token,
    version_removed_at: Instant? = this.version_removed_at,
    unknownFields: ByteString = this.unknownFields,
  ): StartSessionResponse = StartSessionResponse(session_id, participant_id, session_token,
      version_removed_at, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartSessionResponse) return false
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (session_id != other.session_id) return false
    if (participant_id != other.participant_id) return false
    if (session_token != other.session_token) return false
    if (version_removed_at != other.version_removed_at) return false
    return true
  }

  public override fun hashCode(): Int {
    // The superclass slot holds 0 until the first call. A hash that really computes to 0 is
    // therefore recomputed on every call instead of being cached.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Null fields contribute 0, and each step multiplies by 37 before adding, so the order of
      // the fields changes the hash.
      result = result * 37 + (session_id?.hashCode() ?: 0)
      result = result * 37 + (participant_id?.hashCode() ?: 0)
      result = result * 37 + session_token.hashCode()
      result = result * 37 + (version_removed_at?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (session_id != null) result += """session_id=$session_id"""
    if (participant_id != null) result += """participant_id=$participant_id"""
    // The token is always listed, even when empty, and passes through sanitize first. The nullable
    // fields appear only when set.
    result += """session_token=${sanitize(session_token)}"""
    if (version_removed_at != null) result += """version_removed_at=$version_removed_at"""
    return result.joinToString(prefix = "StartSessionResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * JvmField exposes the adapter as a static field for Java callers. The constructor hands it to
     * Message, which uses it for encoding.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<StartSessionResponse> = object :
        ProtoAdapter<StartSessionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StartSessionResponse::class, 
      "type.googleapis.com/deepl.pb.albeza.StartSessionResponse", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      public override fun encodedSize(value: StartSessionResponse): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag returns 0 for a null value, so an absent identifier adds nothing to
        // the size.
        size += SessionId.ADAPTER.encodedSizeWithTag(1, value.session_id)
        size += ParticipantId.ADAPTER.encodedSizeWithTag(2, value.participant_id)
        // A token "abc" adds one tag byte, one length byte and three data bytes, 5 in all. This
        // must skip "" exactly as both encode methods do, or the size would disagree with the
        // bytes written.
        if (value.session_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.session_token)
        size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.version_removed_at)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: StartSessionResponse): Unit {
        SessionId.ADAPTER.encodeWithTag(writer, 1, value.session_id)
        ParticipantId.ADAPTER.encodeWithTag(writer, 2, value.participant_id)
        if (value.session_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.session_token)
        ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.version_removed_at)
        // Unrecognised bytes kept from decoding are written after the known fields, so they
        // survive a decode and re-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Emitting unknown bytes first and tags
      // from highest to lowest therefore yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: StartSessionResponse): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.version_removed_at)
        if (value.session_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.session_token)
        ParticipantId.ADAPTER.encodeWithTag(writer, 2, value.participant_id)
        SessionId.ADAPTER.encodeWithTag(writer, 1, value.session_id)
      }

      public override fun decode(reader: ProtoReader): StartSessionResponse {
        var session_id: SessionId? = null
        var participant_id: ParticipantId? = null
        var session_token: String = ""
        var version_removed_at: Instant? = null
        // forEachTag visits every field up to the end of the message and returns the bytes of any
        // tag not handled here. A repeated tag simply overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> session_id = SessionId.ADAPTER.decode(reader)
            2 -> participant_id = ParticipantId.ADAPTER.decode(reader)
            3 -> session_token = ProtoAdapter.STRING.decode(reader)
            // The instant adapter reads a timestamp message. When tag 4 is absent the field stays
            // null rather than becoming the epoch.
            4 -> version_removed_at = ProtoAdapter.INSTANT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StartSessionResponse(
          session_id = session_id,
          participant_id = participant_id,
          session_token = session_token,
          version_removed_at = version_removed_at,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters and unknown bytes are dropped.
      // Every other field is carried over by copy.
      public override fun redact(value: StartSessionResponse): StartSessionResponse = value.copy(
        session_id = value.session_id?.let(SessionId.ADAPTER::redact),
        participant_id = value.participant_id?.let(ParticipantId.ADAPTER::redact),
        version_removed_at = value.version_removed_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization identity of the class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
