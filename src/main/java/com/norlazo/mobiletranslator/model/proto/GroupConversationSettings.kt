/*
 * Defines an immutable protobuf message holding settings for group conversation, and converts it
 * to and from proto3 wire bytes, Android parcels and a readable string. The nested ADAPTER does
 * the encoding and decoding. CREATOR reuses that adapter, so a parcel carries the same bytes as
 * the wire form. Both string fields and logging_enabled use null to mean absent and are left off
 * the wire when null. The two non-null booleans are left off when false. Tags the decoder does not
 * recognise are kept in unknownFields and written back out on encode.
 */
package com.norlazo.mobiletranslator.model.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GroupConversationSettings(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastUsedName",
    schemaIndex = 0,
  )
  val last_used_name: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "didShowAddOthersAlert",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val did_show_add_others_alert: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "didShowHeadphonesOnboarding",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val did_show_headphones_onboarding: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "voiceType",
    schemaIndex = 3,
  )
  val voice_type: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "loggingEnabled",
    schemaIndex = 4,
  )
  val logging_enabled: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GroupConversationSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws, so instances are changed through copy() rather than through a
   * builder.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two instances are equal only when every field matches, including the raw unknownFields bytes,
   * so messages with the same known values but different unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GroupConversationSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (last_used_name != other.last_used_name) return false
    if (did_show_add_others_alert != other.did_show_add_others_alert) return false
    if (did_show_headphones_onboarding != other.did_show_headphones_onboarding) return false
    if (voice_type != other.voice_type) return false
    if (logging_enabled != other.logging_enabled) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, and 0 means it has not been computed yet.
   * If the computed hash is itself 0, it is simply recomputed on every call. Each step multiplies
   * by 37 and adds the next field's hash, with null counting as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (last_used_name?.hashCode() ?: 0)
      result = result * 37 + did_show_add_others_alert.hashCode()
      result = result * 37 + did_show_headphones_onboarding.hashCode()
      result = result * 37 + (voice_type?.hashCode() ?: 0)
      result = result * 37 + (logging_enabled?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null nullable fields are left out, while both plain booleans always appear. A default instance
   * prints as GroupConversationSettings{did_show_add_others_alert=false,
   * did_show_headphones_onboarding=false}. The string values pass through sanitize before they are
   * embedded.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (last_used_name != null) result += """last_used_name=${sanitize(last_used_name)}"""
    result += """did_show_add_others_alert=$did_show_add_others_alert"""
    result += """did_show_headphones_onboarding=$did_show_headphones_onboarding"""
    if (voice_type != null) result += """voice_type=${sanitize(voice_type)}"""
    if (logging_enabled != null) result += """logging_enabled=$logging_enabled"""
    return result.joinToString(prefix = "GroupConversationSettings{", separator = ", ", postfix =
        "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(voice_type = null) changes only that
   * field and keeps unknownFields.
   */
  fun copy(
    last_used_name: String? = this.last_used_name,
    did_show_add_others_alert: Boolean = this.did_show_add_others_alert,
    did_show_headphones_onboarding: Boolean = this.did_show_headphones_onboarding,
    voice_type: String? = this.voice_type,
    logging_enabled: Boolean? = this.logging_enabled,
    unknownFields: ByteString = this.unknownFields,
  ): GroupConversationSettings = GroupConversationSettings(last_used_name,
      did_show_add_others_alert, did_show_headphones_onboarding, voice_type, logging_enabled,
      unknownFields)

  companion object {
    // The adapter is declared as length-delimited proto3, with the type URL and schema file name
    // as metadata.
    @JvmField
    val ADAPTER: ProtoAdapter<GroupConversationSettings> = object :
        ProtoAdapter<GroupConversationSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      GroupConversationSettings::class, 
      "type.googleapis.com/GroupConversationSettings", 
      Syntax.PROTO_3, 
      null, 
      "group_conversation_settings.proto"
    ) {
      // This must count exactly the bytes that both encode overloads write, so the skip-when-false
      // checks here mirror theirs. For example, last_used_name "ab" adds 1 tag byte, 1 length byte
      // and 2 bytes of text, giving 4. logging_enabled set to false still adds 2 bytes because it
      // is nullable, and a null value adds 0.
      override fun encodedSize(`value`: GroupConversationSettings): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.last_used_name)
        if (value.did_show_add_others_alert != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(2, value.did_show_add_others_alert)
        if (value.did_show_headphones_onboarding != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.did_show_headphones_onboarding)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.voice_type)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.logging_enabled)
        return size
      }

      // Known fields are written in ascending tag order, and the preserved unknown bytes are
      // appended after them.
      override fun encode(writer: ProtoWriter, `value`: GroupConversationSettings) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.last_used_name)
        if (value.did_show_add_others_alert != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.did_show_add_others_alert)
        if (value.did_show_headphones_onboarding != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.did_show_headphones_onboarding)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.voice_type)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.logging_enabled)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the steps run in the opposite order to
      // the forward encode to produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: GroupConversationSettings) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.logging_enabled)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.voice_type)
        if (value.did_show_headphones_onboarding != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.did_show_headphones_onboarding)
        if (value.did_show_add_others_alert != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.did_show_add_others_alert)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.last_used_name)
      }

      // The local defaults match the constructor defaults, so any tag missing from the input
      // yields the same value as an absent field. If a tag appears more than once, the last
      // occurrence wins. Any other tag is handed to readUnknownField, and forEachTag returns those
      // collected bytes as unknownFields.
      override fun decode(reader: ProtoReader): GroupConversationSettings {
        var last_used_name: String? = null
        var did_show_add_others_alert: Boolean = false
        var did_show_headphones_onboarding: Boolean = false
        var voice_type: String? = null
        var logging_enabled: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> last_used_name = ProtoAdapter.STRING.decode(reader)
            2 -> did_show_add_others_alert = ProtoAdapter.BOOL.decode(reader)
            3 -> did_show_headphones_onboarding = ProtoAdapter.BOOL.decode(reader)
            4 -> voice_type = ProtoAdapter.STRING.decode(reader)
            5 -> logging_enabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GroupConversationSettings(
          last_used_name = last_used_name,
          did_show_add_others_alert = did_show_add_others_alert,
          did_show_headphones_onboarding = did_show_headphones_onboarding,
          voice_type = voice_type,
          logging_enabled = logging_enabled,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only the unknown bytes are dropped and every known
      // value is kept.
      override fun redact(`value`: GroupConversationSettings): GroupConversationSettings =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GroupConversationSettings> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
