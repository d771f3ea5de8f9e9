// Wire message ConfirmedMessage of albeza/protocol.proto: the server confirms appended events.
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Wraps the version the server reports as current, as optional message field 1, together with
 * unrecognised bytes. ADAPTER writes the version only when it is present and always writes the
 * unknown bytes, while decode leaves the version null when field 1 is missing. Unlike the
 * neighbouring messages, the hash is computed anew on each call, and toString shows only the
 * version.
 */
class ConfirmedMessage(
  val current_version: EventVersion? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfirmedMessage, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfirmedMessage) return false
    if (unknownFields != other.unknownFields) return false
    if (current_version != other.current_version) return false
    return true
  }

  /**
   * Kotlin's hashCode on a nullable value gives 0 for null, so an absent version adds 0. Example:
   * unknown bytes hashing to 1 with no version give 1*37+0 = 37.
   */
  override fun hashCode(): Int = unknownFields.hashCode() * 37 + current_version.hashCode()

  /**
   * Always names current_version, printing null when it is absent, and never prints the unknown
   * bytes.
   */
  override fun toString(): String = "ConfirmedMessage{current_version=$current_version}"

  fun copy(current_version: EventVersion? = this.current_version, unknownFields: ByteString = this.unknownFields): ConfirmedMessage =
      ConfirmedMessage(current_version, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfirmedMessage> = object : ProtoAdapter<ConfirmedMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConfirmedMessage::class, 
      "type.googleapis.com/deepl.pb.albeza.ConfirmedMessage", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      // A null version adds nothing, so a message with no version and no unknown bytes encodes to
      // zero bytes.
      override fun encodedSize(value: ConfirmedMessage): Int {
        var size = value.unknownFields.size
        if (value.current_version != null) size += EventVersion.ADAPTER.encodedSizeWithTag(1, value.current_version)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConfirmedMessage) {
        if (value.current_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 1, value.current_version)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go in first because ReverseProtoWriter prepends, which leaves them after the
      // version in the output.
      override fun encode(writer: ReverseProtoWriter, value: ConfirmedMessage) {
        writer.writeBytes(value.unknownFields)
        if (value.current_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 1, value.current_version)
      }

      // If field 1 appears twice, the last decoded version wins; every other tag is kept as
      // unknown bytes.
      override fun decode(reader: ProtoReader): ConfirmedMessage {
        var current_version: EventVersion? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> current_version = EventVersion.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ConfirmedMessage(
          current_version = current_version,
          unknownFields = unknownFields
        )
      }

      // Redacts the version through EventVersion.ADAPTER when present and clears the unknown
      // bytes.
      override fun redact(value: ConfirmedMessage): ConfirmedMessage = value.copy(
        current_version = value.current_version?.let(EventVersion.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
