/*
 * Holds conversation preferences as an immutable proto3 message and converts them to and from
 * protobuf bytes through the companion ADAPTER. decode collects each field into local mutable
 * holders and builds the instance once, at the end. encodedSize, encode and the reverse encode
 * walk the same five fields and must agree on which values are skipped. Bytes under tags the
 * adapter does not handle are kept in unknownFields and written back on encode, so they survive a
 * decode-then-encode round trip. equals, hashCode and copy all cover the same field set plus
 * unknownFields.
 */
package com.norlazo.mobiletranslator.model.proto

import okio.ByteString
import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

/**
 * languages, recent_lang and supported_transcription_lang arrive as plain constructor parameters.
 * Their stored properties are declared in the class body so that each value passes through
 * immutableCopyOf before it is kept.
 */
public class ConversationSettings(
  languages: Map<String, String> = emptyMap(),
  recent_lang: List<String> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "detectPauses",
    schemaIndex = 2,
  )
  public val detect_pauses: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "readOutTranslations",
    schemaIndex = 3,
  )
  public val read_out_translations: Boolean = false,
  supported_transcription_lang: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ConversationSettings, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  /**
   * Map entries go out under tag 1 through a string-to-string map adapter. The map has no
   * OMIT_IDENTITY label, so an empty map simply produces no entries rather than being skipped by
   * an explicit check.
   */
  public val languages: Map<String, String> = immutableCopyOf("languages", languages)

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "recentLang",
    schemaIndex = 1,
  )
  public val recent_lang: List<String> = immutableCopyOf("recent_lang", recent_lang)

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "supportedTranscriptionLang",
    schemaIndex = 4,
  )
  public val supported_transcription_lang: List<String> =
      immutableCopyOf("supported_transcription_lang", supported_transcription_lang)

  @Deprecated(message = "Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    languages: Map<String, String> = this.languages,
    recent_lang: List<String> = this.recent_lang,
    detect_pauses: Boolean = this.detect_pauses,
    read_out_translations: Boolean = this.read_out_translations,
    supported_transcription_lang: List<String> = this.supported_transcription_lang,
    unknownFields: ByteString = this.unknownFields,
  ): ConversationSettings = ConversationSettings(languages, recent_lang, detect_pauses,
      read_out_translations, supported_transcription_lang, unknownFields)

  /**
   * Returns early on identity, then compares unknownFields before the declared fields. Two
   * instances with equal known fields but different retained unknown bytes are therefore unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConversationSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (languages != other.languages) return false
    if (recent_lang != other.recent_lang) return false
    if (detect_pauses != other.detect_pauses) return false
    if (read_out_translations != other.read_out_translations) return false
    if (supported_transcription_lang != other.supported_transcription_lang) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode slot, where 0 means not yet computed, so a hash that
   * comes out as 0 is recomputed on every call. Each field is mixed in with the factor 37; for
   * example, an unknownFields hash h followed by a languages hash m gives h*37+m before
   * recent_lang is added.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + languages.hashCode()
      result = result * 37 + recent_lang.hashCode()
      result = result * 37 + detect_pauses.hashCode()
      result = result * 37 + read_out_translations.hashCode()
      result = result * 37 + supported_transcription_lang.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty collections are left out, but both booleans are always printed. A default instance
   * prints ConversationSettings{detect_pauses=false, read_out_translations=false}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (languages.isNotEmpty()) result += """languages=$languages"""
    if (recent_lang.isNotEmpty()) result += """recent_lang=${sanitize(recent_lang)}"""
    result += """detect_pauses=$detect_pauses"""
    result += """read_out_translations=$read_out_translations"""
    if (supported_transcription_lang.isNotEmpty()) result += """supported_transcription_lang=${sanitize(supported_transcription_lang)}"""
    return result.joinToString(prefix = "ConversationSettings{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConversationSettings> = object : ProtoAdapter<ConversationSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConversationSettings::class, 
      "type.googleapis.com/ConversationSettings", 
      Syntax.PROTO_3, 
      null, 
      "conversation_settings.proto"
    ) {
      // The map adapter is created on first use and then reused for the size, encode and decode of
      // tag 1.
      private val languagesAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Must count exactly the bytes that encode writes, with the same false-skips. For example,
      // detect_pauses=true adds 2 bytes (one key byte for tag 4 and one value byte), while false
      // adds none.
      public override fun encodedSize(`value`: ConversationSettings): Int {
        var size = value.unknownFields.size
        size += languagesAdapter.encodedSizeWithTag(1, value.languages)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.recent_lang)
        if (value.detect_pauses != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.detect_pauses)
        if (value.read_out_translations != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.read_out_translations)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.supported_transcription_lang)
        return size
      }

      // Writes fields in tag order and appends the retained unknownFields last.
      public override fun encode(writer: ProtoWriter, `value`: ConversationSettings): Unit {
        languagesAdapter.encodeWithTag(writer, 1, value.languages)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.recent_lang)
        if (value.detect_pauses != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.detect_pauses)
        if (value.read_out_translations != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.read_out_translations)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.supported_transcription_lang)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so the steps run opposite to the
      // forward encode: unknownFields first and tag 1 last. This yields the same final byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: ConversationSettings): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.supported_transcription_lang)
        if (value.read_out_translations != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.read_out_translations)
        if (value.detect_pauses != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.detect_pauses)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.recent_lang)
        languagesAdapter.encodeWithTag(writer, 1, value.languages)
      }

      // Fields absent from the input keep their proto3 defaults: empty collections and false.
      public override fun decode(reader: ProtoReader): ConversationSettings {
        val languages = mutableMapOf<String, String>()
        var detect_pauses: Boolean = false
        var read_out_translations: Boolean = false
        val recent_lang = mutableListOf<String>()
        val supported_transcription_lang = mutableListOf<String>()
        // forEachTag returns the bytes of every tag routed to readUnknownField, which includes tag
        // 2 because no branch handles it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Entries merge with putAll, so a key sent twice keeps its last value.
            1 -> languages.putAll(languagesAdapter.decode(reader))
            // Each occurrence of tag 3 appends one string, so list order follows arrival order.
            3 -> recent_lang.add(ProtoAdapter.STRING.decode(reader))
            // If tag 4 appears more than once, the last value read wins.
            4 -> detect_pauses = ProtoAdapter.BOOL.decode(reader)
            5 -> read_out_translations = ProtoAdapter.BOOL.decode(reader)
            6 -> supported_transcription_lang.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ConversationSettings(
          languages = languages,
          recent_lang = recent_lang,
          detect_pauses = detect_pauses,
          read_out_translations = read_out_translations,
          supported_transcription_lang = supported_transcription_lang,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is replaced with ByteString.EMPTY. All known fields are copied as they are.
      public override fun redact(`value`: ConversationSettings): ConversationSettings =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelling goes through ADAPTER, so writing to and reading from a Parcel uses the same
     * protobuf encoding as encode and decode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ConversationSettings> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
