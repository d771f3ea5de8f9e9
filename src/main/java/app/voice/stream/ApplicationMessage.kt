/*
 * Defines a proto3 message holding two integer codes and a text message. A Wire ProtoAdapter
 * sizes, encodes, decodes and redacts it, and an Android Parcelable creator is built on that
 * adapter. Instances are immutable: copy makes changed instances, and equals, hashCode and
 * toString cover the three fields plus any unknown fields kept from decoding. Fields equal to
 * their proto3 default (0 or the empty string) are left off the wire and come back as those
 * defaults on decode, so an absent field and a default one read back the same.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each field defaults to its proto3 identity value, and unknownFields holds the bytes of tags this
 * type does not know, so they survive a decode and re-encode round trip.
 */
class ApplicationMessage(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "statusCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val status_code: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "reasonCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val reason_code: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val message: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ApplicationMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builds a new instance and keeps every field not passed; unknownFields carries over as well
   * unless it is replaced, which is how redact drops them.
   */
  fun copy(
    status_code: Int = this.status_code,
    reason_code: Int = this.reason_code,
    message: String = this.message,
    unknownFields: ByteString = this.unknownFields
  ): ApplicationMessage = ApplicationMessage(status_code,
      reason_code,
      message,
      unknownFields)

  /**
   * Always throws, so instances come only from the constructor, copy or decode.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplicationMessage) return false
    if (unknownFields != other.unknownFields) return false
    if (status_code != other.status_code) return false
    if (reason_code != other.reason_code) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that comes out as
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each later step multiplies by 37 before adding its field, so a status_code of 2 ends up
      // contributing 2 * 37 * 37 = 2738.
      result = result * 37 + status_code.hashCode()
      result = result * 37 + reason_code.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status_code=$status_code"""
    result += """reason_code=$reason_code"""
    result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "ErrorMessage{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApplicationMessage> = object : ProtoAdapter<ApplicationMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplicationMessage::class, 
      "type.googleapis.com/deepl.pb.voice.ErrorMessage", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_common.proto"
    ) {
      // Must agree byte for byte with both encode methods: the same default checks decide which
      // fields count, plus the raw length of the kept unknown fields.
      override fun encodedSize(value: ApplicationMessage): Int {
        var size = value.unknownFields.size
        if (value.status_code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.status_code)
        if (value.reason_code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.reason_code)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
        return size
      }

      // Writes tags in ascending order 1, 2, 3 and then appends the unknown fields unchanged.
      override fun encode(writer: ProtoWriter, value: ApplicationMessage) {
        if (value.status_code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status_code)
        if (value.reason_code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reason_code)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output back to front, so the steps run in the opposite order and
      // produce the same final byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ApplicationMessage) {
        writer.writeBytes(value.unknownFields)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        if (value.reason_code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reason_code)
        if (value.status_code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status_code)
      }

      override fun decode(reader: ProtoReader): ApplicationMessage {
        var status_code: Int = 0
        var reason_code: Int = 0
        var message: String = ""
        // forEachTag walks every field in the payload. A repeated tag replaces the earlier value,
        // and any other tag is read into the returned unknownFields bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> status_code = ProtoAdapter.INT32.decode(reader)
            2 -> reason_code = ProtoAdapter.INT32.decode(reader)
            3 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplicationMessage(
          status_code = status_code,
          reason_code = reason_code,
          message = message,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown fields; the codes and the message text are kept as they are.
      override fun redact(value: ApplicationMessage): ApplicationMessage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets Android parcel this type by writing and reading its encoded bytes through ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ApplicationMessage> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
