/*
 * Holds seven conversation settings, five flags and two FontSize values, as an immutable proto3
 * message, and its ProtoAdapter converts it to and from the protobuf wire format. Decoding reads
 * each tag into local variables that start at the defaults, then builds one instance. Size
 * calculation and both the forward and reverse writers skip fields equal to their default, so
 * these three paths must list the same fields and conditions. Bytes for tags this type does not
 * know are kept in unknownFields and written back out, and they count in equals and hashCode.
 * CREATOR lets Android parcel the message through the same adapter.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Conversation settings data
 */
public class ConversationSettingsData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "autoPlaybackEnabled",
    schemaIndex = 0,
  )
  public val auto_playback_enabled: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "detectSilenceEnabled",
    schemaIndex = 1,
  )
  public val detect_silence_enabled: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "speakerAutoDetectionEnabled",
    schemaIndex = 2,
  )
  public val speaker_auto_detection_enabled: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.FontSize#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "transcriptionFontSize",
    schemaIndex = 3,
  )
  public val transcription_font_size: FontSize = FontSize.FONT_SIZE_UNSPECIFIED,
  @field:WireField(
    tag = 5,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.FontSize#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "translationFontSize",
    schemaIndex = 4,
  )
  public val translation_font_size: FontSize = FontSize.FONT_SIZE_UNSPECIFIED,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "glossaryEnabled",
    schemaIndex = 5,
  )
  public val glossary_enabled: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "faceToFaceModeEnabled",
    schemaIndex = 6,
  )
  public val face_to_face_mode_enabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ConversationSettingsData, Nothing>(ADAPTER, unknownFields) {
  // Returns a new instance with the given properties replaced and the rest taken from this one,
  // including the retained unknown bytes. Use it instead of newBuilder, which always throws.
  public fun copy(
    auto_playback_enabled: Boolean = this.auto_playback_enabled,
    detect_silence_enabled: Boolean = this.detect_silence_enabled,
    speaker_auto_detection_enabled: Boolean = this.speaker_auto_detection_enabled,
    transcription_font_size: FontSize = this.transcription_font_size,
    translation_font_size: FontSize = this.translation_font_size,
    glossary_enabled: Boolean = this.glossary_enabled,
    face_to_face_mode_enabled: Boolean = this.face_to_face_mode_enabled,
    unknownFields: ByteString = this.unknownFields,
  ): ConversationSettingsData = ConversationSettingsData(auto_playback_enabled,
      detect_silence_enabled, speaker_auto_detection_enabled, transcription_font_size,
      translation_font_size, glossary_enabled, face_to_face_mode_enabled, unknownFields)

  // Compares property by property, so two messages are equal only if every setting and the
  // retained unknown bytes match. A message decoded with an unknown tag therefore differs from one
  // built with the same settings.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConversationSettingsData) return false
    if (unknownFields != other.unknownFields) return false
    if (auto_playback_enabled != other.auto_playback_enabled) return false
    if (detect_silence_enabled != other.detect_silence_enabled) return false
    if (speaker_auto_detection_enabled != other.speaker_auto_detection_enabled) return false
    if (transcription_font_size != other.transcription_font_size) return false
    if (translation_font_size != other.translation_font_size) return false
    if (glossary_enabled != other.glossary_enabled) return false
    if (face_to_face_mode_enabled != other.face_to_face_mode_enabled) return false
    return true
  }

  // Computes the hash once and caches it in the superclass field, where 0 means not yet computed,
  // so a hash that comes out as 0 is recomputed on every call. Each step multiplies by 37 and adds
  // the next property's hash. With unknownFields hash h and auto_playback_enabled true, the first
  // two steps give h*37 + 1231, because Boolean true hashes to 1231.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + auto_playback_enabled.hashCode()
      result = result * 37 + detect_silence_enabled.hashCode()
      result = result * 37 + speaker_auto_detection_enabled.hashCode()
      result = result * 37 + transcription_font_size.hashCode()
      result = result * 37 + translation_font_size.hashCode()
      result = result * 37 + glossary_enabled.hashCode()
      result = result * 37 + face_to_face_mode_enabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Lists every setting, defaults included, but leaves out unknownFields, so two unequal messages
  // can print the same text.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += "auto_playback_enabled=$auto_playback_enabled"
    result += "detect_silence_enabled=$detect_silence_enabled"
    result += "speaker_auto_detection_enabled=$speaker_auto_detection_enabled"
    result += "transcription_font_size=$transcription_font_size"
    result += "translation_font_size=$translation_font_size"
    result += "glossary_enabled=$glossary_enabled"
    result += "face_to_face_mode_enabled=$face_to_face_mode_enabled"
    return result.joinToString(prefix = "ConversationSettingsData{", separator = ", ", postfix =
        "}")
  }

  // Always throws, because this type offers no builder, so changes go through copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    private const val serialVersionUID: Long = 0L

    // Uses length-delimited encoding because the message is embedded as a nested field, and the
    // string gives its type URL. The identity argument is null because a whole message has no
    // default value to omit.
    @JvmField
    public val ADAPTER: ProtoAdapter<ConversationSettingsData> = object : ProtoAdapter<ConversationSettingsData>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConversationSettingsData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.ConversationSettingsData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must return exactly the number of bytes encode writes, so its conditions mirror encode's.
      // Each true flag costs a one-byte key and a one-byte value. With only glossary_enabled true
      // and no unknown bytes the size is 2, and an all-default message has size 0.
      public override fun encodedSize(`value`: ConversationSettingsData): Int {
        var size = value.unknownFields.size
        if (value.auto_playback_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.auto_playback_enabled)
        if (value.detect_silence_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.detect_silence_enabled)
        if (value.speaker_auto_detection_enabled != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.speaker_auto_detection_enabled)
        // Enum fields are skipped when they equal FONT_SIZE_UNSPECIFIED, the same default that the
        // constructor and decode use.
        if (value.transcription_font_size != FontSize.FONT_SIZE_UNSPECIFIED) size +=
            FontSize.ADAPTER.encodedSizeWithTag(4, value.transcription_font_size)
        if (value.translation_font_size != FontSize.FONT_SIZE_UNSPECIFIED) size +=
            FontSize.ADAPTER.encodedSizeWithTag(5, value.translation_font_size)
        if (value.glossary_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.glossary_enabled)
        if (value.face_to_face_mode_enabled != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(7, value.face_to_face_mode_enabled)
        return size
      }

      @Suppress("DEPRECATION")
      public override fun encode(writer: ProtoWriter, `value`: ConversationSettingsData): Unit {
        if (value.auto_playback_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.auto_playback_enabled)
        if (value.detect_silence_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.detect_silence_enabled)
        if (value.speaker_auto_detection_enabled != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.speaker_auto_detection_enabled)
        if (value.transcription_font_size != FontSize.FONT_SIZE_UNSPECIFIED)
            FontSize.ADAPTER.encodeWithTag(writer, 4, value.transcription_font_size)
        if (value.translation_font_size != FontSize.FONT_SIZE_UNSPECIFIED)
            FontSize.ADAPTER.encodeWithTag(writer, 5, value.translation_font_size)
        if (value.glossary_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.glossary_enabled)
        if (value.face_to_face_mode_enabled != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.face_to_face_mode_enabled)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so here the unknown bytes come
      // first and tags run from 7 down to 1. The finished output then has the same order as the
      // forward encode.
      @Suppress("DEPRECATION")
      public override fun encode(writer: ReverseProtoWriter, `value`: ConversationSettingsData):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.face_to_face_mode_enabled != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.face_to_face_mode_enabled)
        if (value.glossary_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.glossary_enabled)
        if (value.translation_font_size != FontSize.FONT_SIZE_UNSPECIFIED)
            FontSize.ADAPTER.encodeWithTag(writer, 5, value.translation_font_size)
        if (value.transcription_font_size != FontSize.FONT_SIZE_UNSPECIFIED)
            FontSize.ADAPTER.encodeWithTag(writer, 4, value.transcription_font_size)
        if (value.speaker_auto_detection_enabled != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.speaker_auto_detection_enabled)
        if (value.detect_silence_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.detect_silence_enabled)
        if (value.auto_playback_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.auto_playback_enabled)
      }

      @Suppress("DEPRECATION")
      public override fun decode(reader: ProtoReader): ConversationSettingsData {
        // Each local starts at its proto3 default, so a tag missing from the input leaves that
        // setting at its default. If a tag appears more than once, the last value read wins.
        var auto_playback_enabled: Boolean = false
        var detect_silence_enabled: Boolean = false
        var speaker_auto_detection_enabled: Boolean = false
        var transcription_font_size: FontSize = FontSize.FONT_SIZE_UNSPECIFIED
        var translation_font_size: FontSize = FontSize.FONT_SIZE_UNSPECIFIED
        var glossary_enabled: Boolean = false
        var face_to_face_mode_enabled: Boolean = false
        // forEachTag calls the block for each field tag in the message. It returns the bytes
        // collected through readUnknownField and addUnknownField as the unknown-field ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> auto_playback_enabled = ProtoAdapter.BOOL.decode(reader)
            2 -> detect_silence_enabled = ProtoAdapter.BOOL.decode(reader)
            3 -> speaker_auto_detection_enabled = ProtoAdapter.BOOL.decode(reader)
            // An enum number that FontSize does not know, for example 99, raises
            // EnumConstantNotFoundException. The number is then kept as an unknown varint under
            // the same tag and the property keeps its earlier value, so re-encoding still carries
            // it.
            4 -> try {
              transcription_font_size = FontSize.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> try {
              translation_font_size = FontSize.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> glossary_enabled = ProtoAdapter.BOOL.decode(reader)
            7 -> face_to_face_mode_enabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ConversationSettingsData(
          auto_playback_enabled = auto_playback_enabled,
          detect_silence_enabled = detect_silence_enabled,
          speaker_auto_detection_enabled = speaker_auto_detection_enabled,
          transcription_font_size = transcription_font_size,
          translation_font_size = translation_font_size,
          glossary_enabled = glossary_enabled,
          face_to_face_mode_enabled = face_to_face_mode_enabled,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the retained unknown bytes; no property here is marked redacted, so
      // every setting is kept.
      public override fun redact(`value`: ConversationSettingsData): ConversationSettingsData =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    // Parcels the message by encoding it with ADAPTER and rebuilds it by decoding, so parceling
    // follows the same rules as the wire format.
    @JvmField
    public val CREATOR: Parcelable.Creator<ConversationSettingsData> = AndroidMessage.newCreator(ADAPTER)
  }
}
