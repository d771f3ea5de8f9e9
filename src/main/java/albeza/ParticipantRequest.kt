/*
 * Defines the Wire message a participant sends, where append_message and
 * update_authentication_token_message share the "message" oneof under tags 1 and 2. Every
 * constructor parameter has a default, so ParticipantRequest() is a valid empty request and a
 * caller sets only the branch it needs. The companion ADAPTER delegates each branch to that type's
 * adapter and keeps unrecognised tags as unknown bytes. It rebuilds instances through the
 * constructor, so the oneof check also covers decoded data.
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

/**
 * A request from a participant; holds at most one of the "message" oneof fields.
 */
class ParticipantRequest(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.AppendMessage#ADAPTER",
    jsonName = "appendMessage",
    schemaIndex = 0,
    oneofName = "message",
  )
  val append_message: AppendMessage? = null,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.UpdateAuthenticationTokenMessage#ADAPTER",
    jsonName = "updateAuthenticationTokenMessage",
    schemaIndex = 1,
    oneofName = "message",
  )
  val update_authentication_token_message: UpdateAuthenticationTokenMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ParticipantRequest, Nothing>(ADAPTER, unknownFields) {
  init {
    // Rejects a request with both branches set by throwing IllegalArgumentException, while a
    // request with neither set is allowed.
    require(countNonNull(append_message, update_authentication_token_message) <= 1) {
      "At most one of append_message, update_authentication_token_message may be non-null"
    }
  }

  /**
   * Always throws, so requests are built with the constructor's defaults or with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ParticipantRequest) return false
    // unknownFields take part in equality, so two requests with the same branch but different
    // retained bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (append_message != other.append_message) return false
    if (update_authentication_token_message != other.update_authentication_token_message)
        return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not computed, so a hash of exactly 0 is
    // recomputed each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null branch adds 0, and the multiplier 37 makes the two fields' positions count.
      result = result * 37 + (append_message?.hashCode() ?: 0)
      result = result * 37 + (update_authentication_token_message?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (append_message != null) result += """append_message=$append_message"""
    // Only the set branch is printed, so an empty request prints as ParticipantRequest{}.
    if (update_authentication_token_message != null) result +=
        """update_authentication_token_message=$update_authentication_token_message"""
    return result.joinToString(prefix = "ParticipantRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Unlike the constructor, copy has no defaults, so every value must be passed, and setting both
   * branches fails in init.
   */
  fun copy(
    append_message: AppendMessage?,
    update_authentication_token_message: UpdateAuthenticationTokenMessage?,
    unknownFields: ByteString
  ): ParticipantRequest = ParticipantRequest(append_message, update_authentication_token_message,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ParticipantRequest> = object : ProtoAdapter<ParticipantRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      ParticipantRequest::class,
      "type.googleapis.com/deepl.pb.albeza.ParticipantRequest",
      Syntax.PROTO_3,
      null,
      "albeza/protocol.proto"
    ) {
      override fun encodedSize(value: ParticipantRequest): Int {
        var size = value.unknownFields.size
        // A null branch yields 0 from encodedSizeWithTag. For a set branch, the size covers its
        // tag, a length prefix and the nested message bytes.
        size += AppendMessage.ADAPTER.encodedSizeWithTag(1, value.append_message)
        size += UpdateAuthenticationTokenMessage.ADAPTER.encodedSizeWithTag(2,
            value.update_authentication_token_message)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ParticipantRequest) {
        // encodeWithTag writes nothing for null, so only the set branch reaches the writer,
        // followed by the retained unknown bytes.
        AppendMessage.ADAPTER.encodeWithTag(writer, 1, value.append_message)
        UpdateAuthenticationTokenMessage.ADAPTER.encodeWithTag(writer, 2,
            value.update_authentication_token_message)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ParticipantRequest) {
        // ReverseProtoWriter builds from the end, so writing unknown bytes, then tag 2, then tag 1
        // leaves them in forward order in the output.
        writer.writeBytes(value.unknownFields)
        UpdateAuthenticationTokenMessage.ADAPTER.encodeWithTag(writer, 2,
            value.update_authentication_token_message)
        AppendMessage.ADAPTER.encodeWithTag(writer, 1, value.append_message)
      }

      override fun decode(reader: ProtoReader): ParticipantRequest {
        var append_message: AppendMessage? = null
        var update_authentication_token_message: UpdateAuthenticationTokenMessage? = null
        // forEachTag reads until the end of this message, passes each tag to the block and returns
        // the bytes gathered by readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> append_message = AppendMessage.ADAPTER.decode(reader)
            // A later occurrence of the same tag replaces the earlier value, while one of each tag
            // sets both branches.
            2 -> update_authentication_token_message =
                UpdateAuthenticationTokenMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If both tags were present in the input, require in init throws here, and decode fails
        // with IllegalArgumentException.
        return ParticipantRequest(
          append_message = append_message,
          update_authentication_token_message = update_authentication_token_message,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into whichever branch is set through that branch's adapter, and it
      // discards the unknown bytes.
      override fun redact(value: ParticipantRequest): ParticipantRequest = value.copy(
        append_message = value.append_message?.let(AppendMessage.ADAPTER::redact),
        update_authentication_token_message =
            value.update_authentication_token_message?.let(UpdateAuthenticationTokenMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
