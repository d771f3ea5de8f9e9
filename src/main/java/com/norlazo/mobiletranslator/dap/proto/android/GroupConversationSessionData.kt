/*
 * Holds one group conversation session record as an immutable proto3 message and converts it to
 * and from protobuf bytes and Android Parcels. The companion ADAPTER does all conversion:
 * encodedSize and both encode methods write only fields that differ from their defaults, while
 * decode rebuilds an instance from tags 1 to 9 and keeps every other tag as unknown fields.
 * CREATOR sends parceling through that same ADAPTER. equals, hashCode, toString and copy cover the
 * same nine fields, so a new field has to be added to each of them and to every ADAPTER method
 * together.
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
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Session data describing a group conversation session.
 */
public class GroupConversationSessionData(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "groupConversationId",
    schemaIndex = 0,
  )
  public val group_conversation_id: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "participantId",
    schemaIndex = 1,
  )
  public val participant_id: String = "",
  /**
   * Language into which speech is translated.
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "translationLanguage",
    schemaIndex = 2,
  )
  public val translation_language: String = "",
  /**
   * Whether translated speech is presented as audio.
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "usingTranslatedSpeech",
    schemaIndex = 3,
  )
  public val using_translated_speech: Boolean = false,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sessionDurationSeconds",
    schemaIndex = 4,
  )
  public val session_duration_seconds: Int = 0,
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sessionRecordingTimeSeconds",
    schemaIndex = 5,
  )
  public val session_recording_time_seconds: Int = 0,
  @WireField(
    tag = 7,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.Voice#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val voice: Voice = Voice.VOICE_UNSPECIFIED,
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "glossaryEnabled",
    schemaIndex = 7,
  )
  public val glossary_enabled: Boolean = false,
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "spokenTermsEnabled",
    schemaIndex = 8,
  )
  public val spoken_terms_enabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GroupConversationSessionData, Nothing>(ADAPTER, unknownFields) {
  // Always throws and is hidden from Kotlin callers; copy is the way to derive a changed instance.
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Returns true only for another GroupConversationSessionData with equal unknownFields and equal
  // values in all nine fields, so two messages with the same known values but different retained
  // unknown bytes are unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GroupConversationSessionData) return false
    if (unknownFields != other.unknownFields) return false
    if (group_conversation_id != other.group_conversation_id) return false
    if (participant_id != other.participant_id) return false
    if (translation_language != other.translation_language) return false
    if (using_translated_speech != other.using_translated_speech) return false
    if (session_duration_seconds != other.session_duration_seconds) return false
    if (session_recording_time_seconds != other.session_recording_time_seconds) return false
    if (voice != other.voice) return false
    if (glossary_enabled != other.glossary_enabled) return false
    if (spoken_terms_enabled != other.spoken_terms_enabled) return false
    return true
  }

  // Caches the hash in the inherited hashCode property, which holds because every field is a val;
  // 0 means not yet computed, so a message whose hash truly works out to 0 is recomputed on each
  // call, with the same result.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash in declaration
      // order, so the result changes if fields are reordered; it still agrees with equals because
      // both read the same ten values.
      result = result * 37 + group_conversation_id.hashCode()
      result = result * 37 + participant_id.hashCode()
      result = result * 37 + translation_language.hashCode()
      result = result * 37 + using_translated_speech.hashCode()
      result = result * 37 + session_duration_seconds.hashCode()
      result = result * 37 + session_recording_time_seconds.hashCode()
      result = result * 37 + voice.hashCode()
      result = result * 37 + glossary_enabled.hashCode()
      result = result * 37 + spoken_terms_enabled.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists the nine known fields as name=value pairs in declaration order inside
  // GroupConversationSessionData{...}; unknownFields is left out, so two unequal messages can
  // print the same.
  override fun toString(): String {
    val result = mutableListOf<String>()
    // The three string fields go through Wire's sanitize, while booleans, numbers and the voice
    // enum are interpolated unchanged.
    result += """group_conversation_id=${sanitize(group_conversation_id)}"""
    result += """participant_id=${sanitize(participant_id)}"""
    result += """translation_language=${sanitize(translation_language)}"""
    result += """using_translated_speech=$using_translated_speech"""
    result += """session_duration_seconds=$session_duration_seconds"""
    result += """session_recording_time_seconds=$session_recording_time_seconds"""
    result += """voice=$voice"""
    result += """glossary_enabled=$glossary_enabled"""
    result += """spoken_terms_enabled=$spoken_terms_enabled"""
    return result.joinToString(prefix = "GroupConversationSessionData{", separator = ", ", postfix =
        "}")
  }

  // Every parameter defaults to the current value, so copy(voice = x) changes only voice and keeps
  // unknownFields; redact uses this to clear just the unknown bytes.
  public fun copy(
    group_conversation_id: String = this.group_conversation_id,
    participant_id: String = this.participant_id,
    translation_language: String = this.translation_language,
    using_translated_speech: Boolean = this.using_translated_speech,
    session_duration_seconds: Int = this.session_duration_seconds,
    session_recording_time_seconds: Int = this.session_recording_time_seconds,
    voice: Voice = this.voice,
    glossary_enabled: Boolean = this.glossary_enabled,
    spoken_terms_enabled: Boolean = this.spoken_terms_enabled,
    unknownFields: ByteString = this.unknownFields,
  ): GroupConversationSessionData = GroupConversationSessionData(
    group_conversation_id = group_conversation_id,
    participant_id = participant_id,
    translation_language = translation_language,
    using_translated_speech = using_translated_speech,
    session_duration_seconds = session_duration_seconds,
    session_recording_time_seconds = session_recording_time_seconds,
    voice = voice,
    glossary_enabled = glossary_enabled,
    spoken_terms_enabled = spoken_terms_enabled,
    unknownFields = unknownFields
  )

  public companion object {
    private const val serialVersionUID: Long = 0L

    // LENGTH_DELIMITED is the encoding for a protobuf message, so when this message is nested in
    // another it is written as a length prefix followed by the bytes that encode produces.
    @JvmField
    public val ADAPTER: ProtoAdapter<GroupConversationSessionData> = object :
        ProtoAdapter<GroupConversationSessionData>(
      FieldEncoding.LENGTH_DELIMITED, 
      GroupConversationSessionData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.GroupConversationSessionData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must skip exactly the fields that both encode methods skip, since a nested message's
      // length prefix comes from this size. Example: only participant_id = "ab" set and no unknown
      // fields gives 1 tag byte, 1 length byte and 2 bytes of text, so 4.
      override fun encodedSize(value: GroupConversationSessionData): Int {
        var size = value.unknownFields.size
        // Each comparison with "", false, 0 or VOICE_UNSPECIFIED applies proto3 OMIT_IDENTITY: a
        // field equal to its default is not written at all and decode restores the same default,
        // so an all-default message with no unknown fields has size 0.
        if (value.group_conversation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.group_conversation_id)
        if (value.participant_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.participant_id)
        if (value.translation_language != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.translation_language)
        if (value.using_translated_speech != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.using_translated_speech)
        // UINT32 reads the Int as unsigned: 300 seconds takes a 1-byte tag plus a 2-byte varint,
        // and a negative value is treated as a large number taking 5 varint bytes.
        if (value.session_duration_seconds != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(5, value.session_duration_seconds)
        if (value.session_recording_time_seconds != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(6, value.session_recording_time_seconds)
        if (value.voice != Voice.VOICE_UNSPECIFIED) size += Voice.ADAPTER.encodedSizeWithTag(7,
            value.voice)
        if (value.glossary_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.glossary_enabled)
        if (value.spoken_terms_enabled != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(9, value.spoken_terms_enabled)
        return size
      }

      // Writes fields in ascending tag order and then the retained unknown bytes, so a
      // decode-then-encode round trip keeps tags this class does not know, placed after the known
      // ones.
      override fun encode(writer: ProtoWriter, value: GroupConversationSessionData) {
        if (value.group_conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.group_conversation_id)
        if (value.participant_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.participant_id)
        if (value.translation_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.translation_language)
        if (value.using_translated_speech != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.using_translated_speech)
        if (value.session_duration_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.session_duration_seconds)
        if (value.session_recording_time_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.session_recording_time_seconds)
        if (value.voice != Voice.VOICE_UNSPECIFIED) Voice.ADAPTER.encodeWithTag(writer, 7,
            value.voice)
        if (value.glossary_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.glossary_enabled)
        if (value.spoken_terms_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9,
            value.spoken_terms_enabled)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so the calls run in the
      // opposite order, unknown bytes first and then tags 9 down to 1, to yield the same byte
      // layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GroupConversationSessionData) {
        writer.writeBytes(value.unknownFields)
        if (value.spoken_terms_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9,
            value.spoken_terms_enabled)
        if (value.glossary_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.glossary_enabled)
        if (value.voice != Voice.VOICE_UNSPECIFIED) Voice.ADAPTER.encodeWithTag(writer, 7,
            value.voice)
        if (value.session_recording_time_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.session_recording_time_seconds)
        if (value.session_duration_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.session_duration_seconds)
        if (value.using_translated_speech != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.using_translated_speech)
        if (value.translation_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.translation_language)
        if (value.participant_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.participant_id)
        if (value.group_conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.group_conversation_id)
      }

      // Each local starts at its field's default, so a tag absent from the input leaves that
      // default; if a tag appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): GroupConversationSessionData {
        var group_conversation_id: String = ""
        var participant_id: String = ""
        var translation_language: String = ""
        var using_translated_speech: Boolean = false
        var session_duration_seconds: Int = 0
        var session_recording_time_seconds: Int = 0
        var voice: Voice = Voice.VOICE_UNSPECIFIED
        var glossary_enabled: Boolean = false
        var spoken_terms_enabled: Boolean = false
        val beginMessage = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once the bytes of the message opened by beginMessage are used up.
          if (tag == -1) break
          // Tags outside 1 to 9 fall to readUnknownField, which keeps their raw bytes for
          // unknownFields instead of failing.
          when (tag) {
            1 -> group_conversation_id = ProtoAdapter.STRING.decode(reader)
            2 -> participant_id = ProtoAdapter.STRING.decode(reader)
            3 -> translation_language = ProtoAdapter.STRING.decode(reader)
            4 -> using_translated_speech = ProtoAdapter.BOOL.decode(reader)
            5 -> session_duration_seconds = ProtoAdapter.UINT32.decode(reader)
            6 -> session_recording_time_seconds = ProtoAdapter.UINT32.decode(reader)
            // Unrecognized enum values are kept as unknown fields.
            7 -> try { voice = Voice.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            8 -> glossary_enabled = ProtoAdapter.BOOL.decode(reader)
            9 -> spoken_terms_enabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Has to come after the loop: it closes the message begun by beginMessage and returns all
        // unknown fields gathered meanwhile, including any rejected voice number.
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        return GroupConversationSessionData(
          group_conversation_id = group_conversation_id,
          participant_id = participant_id,
          translation_language = translation_language,
          using_translated_speech = using_translated_speech,
          session_duration_seconds = session_duration_seconds,
          session_recording_time_seconds = session_recording_time_seconds,
          voice = voice,
          glossary_enabled = glossary_enabled,
          spoken_terms_enabled = spoken_terms_enabled,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields and keeps all nine known values, ids included, because none of
      // the fields above is marked as redacted.
      override fun redact(value: GroupConversationSessionData): GroupConversationSessionData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels through ADAPTER, so a parcel holds the same protobuf bytes that encode writes and is
    // read back with decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<GroupConversationSessionData> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
