/*
 * Holds a list of audio stream ids as a repeated string at tag 1, plus unrecognised bytes. The
 * companion ADAPTER converts it to and from protobuf bytes, and CREATOR carries it through Android
 * Parcels using the same adapter. The constructor argument is stored through immutableCopyOf. On
 * the wire each id becomes its own tag-1 record, and decode rebuilds the list by appending those
 * records in the order they arrive.
 */
package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class KeepAliveRequest(
  audio_stream_ids: List<String>,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<KeepAliveRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "audioStreamIds",
    schemaIndex = 0,
  )
  public val audio_stream_ids: List<String> = immutableCopyOf("audio_stream_ids", audio_stream_ids)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(audio_stream_ids: List<String> = this.audio_stream_ids, unknownFields: ByteString =
      this.unknownFields): KeepAliveRequest = KeepAliveRequest(audio_stream_ids, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeepAliveRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (audio_stream_ids != other.audio_stream_ids) return false
    return true
  }

  /**
   * The hash is cached in the base class field, and 0 triggers recomputation. List hashing and
   * equality depend on element order, so the same ids in a different order give an unequal
   * message.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + audio_stream_ids.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so a request with no ids and no extras prints as
    // KeepAliveRequest{}.
    if (audio_stream_ids.isNotEmpty()) result +=
        """audio_stream_ids=${sanitize(audio_stream_ids)}"""
    return result.joinToString(prefix = "KeepAliveRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<KeepAliveRequest> = object : ProtoAdapter<KeepAliveRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      KeepAliveRequest::class, 
      "type.googleapis.com/deepl.pb.voice.KeepAliveRequest",
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_common.proto"
    ) {
      override fun encodedSize(value: KeepAliveRequest): Int {
        var size = value.unknownFields.size
        // Repeated strings are written as one record per element rather than packed: ids "a" and
        // "bc" cost 3 plus 4 bytes, and an empty list adds nothing.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.audio_stream_ids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: KeepAliveRequest) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.audio_stream_ids)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the unknown bytes are written first and the list last,
      // which leaves the list ahead of them in the output.
      override fun encode(writer: ReverseProtoWriter, value: KeepAliveRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.audio_stream_ids)
      }

      override fun decode(reader: ProtoReader): KeepAliveRequest {
        val audioStreamIds = mutableListOf<String>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // Each tag-1 record appends one element, so duplicate ids are kept and the wire order
            // becomes the list order.
            1 -> audioStreamIds.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return KeepAliveRequest(
          audio_stream_ids = audioStreamIds,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Every id is kept; only the unknown bytes are cleared.
      override fun redact(value: KeepAliveRequest): KeepAliveRequest = value.copy(unknownFields =
          ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<KeepAliveRequest> =
        AndroidMessage.Companion.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
