/*
 * Defines a proto3 message with four string fields and a repeated string list, plus a Wire adapter
 * that sizes, encodes, decodes and redacts it, and an Android Parcelable creator built on that
 * adapter. Empty strings count as defaults and are never written, while tags this class does not
 * know are kept in unknownFields and written back, so they survive a decode and re-encode.
 * Decoding fills local defaults and then builds one instance. Forward encoding writes fields in
 * tag order, and the reverse writer writes them back to front. Equality and hashing cover every
 * field plus unknownFields.
 */
package app.companion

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

/**
 * Each OMIT_IDENTITY string field defaults to "" and is left off the wire when it holds that
 * value, so an absent field and an empty field decode the same way.
 */
class TrackingEventData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val eventId: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val pageId: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val additionalData: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val timestamp: String = "",
  other: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TrackingEventData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 4
  )
  /**
   * The constructor argument is only a parameter. This property holds what immutableCopyOf returns
   * for it, and encoding, equality and toString all read this property.
   */
  val other: List<String> = immutableCopyOf("other", other)

  /**
   * Always throws AssertionError. Use copy to derive modified instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps the current value, including unknownFields, so a copy still
   * carries unrecognised tags unless they are replaced.
   */
  fun copy(
    eventId: String = this.eventId,
    pageId: String = this.pageId,
    additionalData: String = this.additionalData,
    timestamp: String = this.timestamp,
    other: List<String> = this.other,
    unknownFields: ByteString = this.unknownFields
  ): TrackingEventData = TrackingEventData(eventId, pageId, additionalData, timestamp, other,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackingEventData) return false
    // Two messages with identical known fields but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (eventId != other.eventId) return false
    if (pageId != other.pageId) return false
    if (additionalData != other.additionalData) return false
    if (timestamp != other.timestamp) return false
    if (this.other != other.other) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode field caches the result, and 0 means it has not been computed yet. If the real
    // hash happens to be 0, it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + eventId.hashCode()
      result = result * 37 + pageId.hashCode()
      result = result * 37 + additionalData.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + other.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """eventId=${sanitize(eventId)}"""
    result += """pageId=${sanitize(pageId)}"""
    result += """additionalData=${sanitize(additionalData)}"""
    result += """timestamp=${sanitize(timestamp)}"""
    // Only the list is omitted when empty. The four strings always print, even when they are "".
    if (other.isNotEmpty()) result += """other=${sanitize(other)}"""
    return result.joinToString(prefix = "TrackingEventData{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TrackingEventData> = object :
        ProtoAdapter<TrackingEventData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackingEventData::class, 
      "type.googleapis.com/TrackingEventData", 
      Syntax.PROTO_3, 
      null, 
      "companiondata.proto"
    ) {
      override fun encodedSize(`value`: TrackingEventData): Int {
        var size = value.unknownFields.size
        // For example, eventId "ab" adds one key byte, one length byte and two data bytes, which
        // is 4.
        if (value.eventId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.eventId)
        if (value.pageId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.pageId)
        if (value.additionalData != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.additionalData)
        if (value.timestamp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.timestamp)
        // Runs even for an empty list, which adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.other)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TrackingEventData) {
        if (value.eventId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.eventId)
        if (value.pageId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pageId)
        if (value.additionalData != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.additionalData)
        if (value.timestamp != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.timestamp)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.other)
        // Unknown fields go after the known ones, unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TrackingEventData) {
        // The reverse writer assembles bytes from the end, so writing unknown fields first and tag
        // 1 last yields the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.other)
        if (value.timestamp != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.timestamp)
        if (value.additionalData != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.additionalData)
        if (value.pageId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pageId)
        if (value.eventId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.eventId)
      }

      override fun decode(reader: ProtoReader): TrackingEventData {
        var eventId: String = ""
        var pageId: String = ""
        var additionalData: String = ""
        var timestamp: String = ""
        val other = mutableListOf<String>()
        // forEachTag returns the bytes that readUnknownField collected for unrecognised tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> eventId = ProtoAdapter.STRING.decode(reader)
            2 -> pageId = ProtoAdapter.STRING.decode(reader)
            3 -> additionalData = ProtoAdapter.STRING.decode(reader)
            4 -> timestamp = ProtoAdapter.STRING.decode(reader)
            // Each tag 5 occurrence appends to the list. A repeated tag 1 to 4 overwrites the
            // earlier value, so the last one wins.
            5 -> other.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TrackingEventData(
          eventId = eventId,
          pageId = pageId,
          additionalData = additionalData,
          timestamp = timestamp,
          other = other,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped. All string fields and the list pass through unchanged.
      override fun redact(`value`: TrackingEventData): TrackingEventData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TrackingEventData> = AndroidMessage.Companion.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
