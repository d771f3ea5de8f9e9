/*
 * Holds one notification identifier as a proto3 message, with ADAPTER converting between instances
 * and protobuf bytes. CREATOR parcels through the same adapter, so parcels and wire payloads share
 * one byte format. Tags not known here are kept in unknownFields, so decoding and then encoding
 * keeps them.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 *  Notification data associated with a unique notification.
 */
public class NotificationData(
  /**
   *  An id unique to the notification that this data is attached to.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "notificationIdentifier",
    schemaIndex = 0,
  )
  public val notification_identifier: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
  ) : com.squareup.wire.AndroidMessage<NotificationData, Nothing>(ADAPTER, unknownFields) {

  /**
   * Retained unknown bytes count too, so the same identifier decoded from payloads with different
   * extra fields gives unequal objects.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotificationData) return false
    if (unknownFields != other.unknownFields) return false
    if (notification_identifier != other.notification_identifier) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, with 0 meaning not yet computed, so a combined hash
   * that really is 0 is recomputed on each call; the value is hash(unknownFields) * 37 +
   * hash(notification_identifier).
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + notification_identifier.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Always throws, so a changed instance has to be made with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """notification_identifier=${sanitize(notification_identifier)}"""
    return result.joinToString(prefix = "NotificationData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    notification_identifier: String = this.notification_identifier,
    unknownFields: ByteString = this.unknownFields,
  ): NotificationData = NotificationData(notification_identifier, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<NotificationData> = object : ProtoAdapter<NotificationData>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      NotificationData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.NotificationData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must match what encode writes; an empty identifier is left out as a proto3 default, while
      // "ab" adds one key byte, one length byte and two data bytes, 4 in all.
      override fun encodedSize(`value`: NotificationData): Int {
        var size = value.unknownFields.size
        if (value.notification_identifier != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.notification_identifier)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: NotificationData) {
        if (value.notification_identifier != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.notification_identifier)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills from the end, so the steps run in reverse: unknown bytes first still
      // land after field 1, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NotificationData) {
        writer.writeBytes(value.unknownFields)
        if (value.notification_identifier != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.notification_identifier)
      }

      // Reads until nextTag returns -1; if field 1 is absent, the identifier stays empty.
      override fun decode(reader: ProtoReader): NotificationData {
        var notification_identifier: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> notification_identifier = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return NotificationData(
          notification_identifier = notification_identifier,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are dropped; the identifier stays as it is.
      override fun redact(`value`: NotificationData): NotificationData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<NotificationData> = AndroidMessage.newCreator(ADAPTER)
  }
}
