/*
 * Holds one user's translator preferences as an immutable proto3 message and converts it to and
 * from protobuf bytes through the companion ADAPTER, which CREATOR also uses for Android
 * parceling. Scalar fields at their default ("", 0, false, HISTORY) are left out of the encoding,
 * while list and map arguments are copied into immutable collections at construction. Decoding
 * starts from local defaults, fills them in tag by tag, and builds one new instance at the end.
 * Tags it does not know are kept in unknownFields so a decode followed by an encode does not lose
 * them. equals, hashCode and copy cover every field plus unknownFields.
 */
package com.norlazo.mobiletranslator.model.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Tag numbers skip 7 and 11, and schemaIndex follows declaration order rather than tag order.
 * Bytes arriving under tag 7 or 11 are treated as unknown and kept in unknownFields.
 */
public class UserSettings(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "instanceId",
    schemaIndex = 0,
  )
  public val instance_id: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectedSourceLang",
    schemaIndex = 1,
  )
  public val selected_source_lang: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectedTargetLang",
    schemaIndex = 2,
  )
  public val selected_target_lang: String = "",
  recent_source_lang: List<String> = emptyList(),
  recent_target_lang: List<String> = emptyList(),
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "exportFooterAdded",
    schemaIndex = 5,
  )
  public val export_footer_added: Int = 0,
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "playStoreReviewShown",
    schemaIndex = 6,
  )
  public val play_store_review_shown: Boolean = false,
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "speechRate",
    schemaIndex = 7,
  )
  public val speech_rate: Int = 0,
  formalities: Map<String, String> = emptyMap(),
  @WireField(
    tag = 12,
    adapter =
        "com.norlazo.mobiletranslator.model.proto.UserSettings${'$'}SelectedSavedTranslationsTab#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectedSavedTranslationTab",
    schemaIndex = 9,
  )
  public val selected_saved_translation_tab: SelectedSavedTranslationsTab =
      SelectedSavedTranslationsTab.HISTORY,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<UserSettings, Nothing>(ADAPTER, unknownFields) {
  // Declared in the body so the constructor argument can be wrapped by immutableCopyOf. Later
  // changes to the caller's list then do not show up here. As a REPEATED field, each element is
  // written as its own tag-4 record, in list order.
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "recentSourceLang",
    schemaIndex = 3,
  )
  public val recent_source_lang: List<String> =
      immutableCopyOf("recent_source_lang", recent_source_lang)

  // Same handling as recent_source_lang, but under tag 5.
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "recentTargetLang",
    schemaIndex = 4,
  )
  public val recent_target_lang: List<String> =
      immutableCopyOf("recent_target_lang", recent_target_lang)

  // Map field: each entry is written as a separate tag-10 record holding a string key and a string
  // value. An empty map writes nothing.
  @field:WireField(
    tag = 10,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 8,
  )
  public val formalities: Map<String, String> = immutableCopyOf("formalities", formalities)

  // Always throws, so callers must use copy to derive a changed instance.
  @Deprecated(message = "Builders are not available in Kotlin")
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserSettings) return false
    // unknownFields takes part in equality. Two messages with identical known fields but different
    // unknown bytes are therefore not equal.
    return unknownFields == other.unknownFields
        && instance_id == other.instance_id
        && selected_source_lang == other.selected_source_lang
        && selected_target_lang == other.selected_target_lang
        && recent_source_lang == other.recent_source_lang
        && recent_target_lang == other.recent_target_lang
        && export_footer_added == other.export_footer_added
        && play_store_review_shown == other.play_store_review_shown
        && speech_rate == other.speech_rate
        && formalities == other.formalities
        && selected_saved_translation_tab == other.selected_saved_translation_tab
  }

  override fun hashCode(): Int {
    // hashCode is a cache field inherited from the base message, and 0 means not yet computed. If
    // the combined value is itself 0, it is recomputed on every call. The multiply-by-37 chain may
    // overflow Int and wraps silently, which is harmless for hashing.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + instance_id.hashCode()
      result = result * 37 + selected_source_lang.hashCode()
      result = result * 37 + selected_target_lang.hashCode()
      result = result * 37 + recent_source_lang.hashCode()
      result = result * 37 + recent_target_lang.hashCode()
      result = result * 37 + export_footer_added.hashCode()
      result = result * 37 + play_store_review_shown.hashCode()
      result = result * 37 + speech_rate.hashCode()
      result = result * 37 + formalities.hashCode()
      result = result * 37 + selected_saved_translation_tab.hashCode()
      hashCode = result
    }
    return result
  }

  // Empty lists and an empty map are left out of the string, strings go through sanitize, and
  // unknownFields is never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """instance_id=${sanitize(instance_id)}"""
    result += """selected_source_lang=${sanitize(selected_source_lang)}"""
    result += """selected_target_lang=${sanitize(selected_target_lang)}"""
    if (recent_source_lang.isNotEmpty()) result += """recent_source_lang=${sanitize(recent_source_lang)}"""
    if (recent_target_lang.isNotEmpty()) result += """recent_target_lang=${sanitize(recent_target_lang)}"""
    result += """export_footer_added=$export_footer_added"""
    result += """play_store_review_shown=$play_store_review_shown"""
    result += """speech_rate=$speech_rate"""
    if (formalities.isNotEmpty()) result += """formalities=$formalities"""
    result += """selected_saved_translation_tab=$selected_saved_translation_tab"""
    return result.joinToString(prefix = "UserSettings{", separator = ", ", postfix = "}")
  }

  // Builds through the primary constructor, so any list or map passed in is copied to an immutable
  // collection again.
  public fun copy(
    instance_id: String = this.instance_id,
    selected_source_lang: String = this.selected_source_lang,
    selected_target_lang: String = this.selected_target_lang,
    recent_source_lang: List<String> = this.recent_source_lang,
    recent_target_lang: List<String> = this.recent_target_lang,
    export_footer_added: Int = this.export_footer_added,
    play_store_review_shown: Boolean = this.play_store_review_shown,
    speech_rate: Int = this.speech_rate,
    formalities: Map<String, String> = this.formalities,
    selected_saved_translation_tab: SelectedSavedTranslationsTab = this.selected_saved_translation_tab,
    unknownFields: ByteString = this.unknownFields,
  ): UserSettings = UserSettings(instance_id, selected_source_lang, selected_target_lang,
      recent_source_lang, recent_target_lang, export_footer_added, play_store_review_shown,
      speech_rate, formalities, selected_saved_translation_tab, unknownFields)

  // value is the number written on the wire. HISTORY(0) is the proto3 default, so it is never
  // encoded explicitly.
  public enum class SelectedSavedTranslationsTab(
    override val `value`: Int,
  ) : WireEnum {
    HISTORY(0),
    FAVORITE(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<SelectedSavedTranslationsTab> = object :
          EnumAdapter<SelectedSavedTranslationsTab>(
          SelectedSavedTranslationsTab::class,
          Syntax.PROTO_3,
          HISTORY,
      ) {
        // Unmatched numbers give null here, which makes the enum adapter throw
        // EnumConstantNotFoundException; decode catches that exception.
        override fun fromValue(`value`: Int): SelectedSavedTranslationsTab? =
            SelectedSavedTranslationsTab.fromValue(value)
      }

      @JvmStatic
      @JvmName("fromValue")
      public fun fromValue(`value`: Int): SelectedSavedTranslationsTab? = when (value) {
        0 -> HISTORY
        1 -> FAVORITE
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserSettings> = object : ProtoAdapter<UserSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserSettings::class, 
      "type.googleapis.com/UserSettings", 
      Syntax.PROTO_3, 
      null, 
      "user_settings.proto"
    ) {
      // Built lazily on first use and then shared by encodedSize, both encode overloads, and
      // decode.
      private val formalitiesAdapter: ProtoAdapter<Map<String, String>> by lazy {
        val keyAdapter = ProtoAdapter.STRING
        val valueAdapter = ProtoAdapter.STRING
        ProtoAdapter.newMapAdapter(keyAdapter, valueAdapter)
      }

      // Must return exactly the number of bytes encode writes, so its skip conditions match
      // encode's. Example: instance_id "ab" adds 4 bytes (1 tag byte, 1 length byte, 2 data
      // bytes), while an empty instance_id adds 0.
      public override fun encodedSize(`value`: UserSettings): Int {
        var size = value.unknownFields.size
        if (value.instance_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.instance_id)
        if (value.selected_source_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.selected_source_lang)
        if (value.selected_target_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.selected_target_lang)
        // An empty list adds 0. Repeated strings are never packed, so every element carries its
        // own tag.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.recent_source_lang)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.recent_target_lang)
        if (value.export_footer_added != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.export_footer_added)
        if (value.play_store_review_shown) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.play_store_review_shown)
        if (value.speech_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9,
            value.speech_rate)
        size += formalitiesAdapter.encodedSizeWithTag(10, value.formalities)
        if (value.selected_saved_translation_tab != SelectedSavedTranslationsTab.HISTORY) size +=
            SelectedSavedTranslationsTab.ADAPTER.encodedSizeWithTag(12,
            value.selected_saved_translation_tab)
        return size
      }

      // Writes known fields in ascending tag order, then appends the retained unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: UserSettings): Unit {
        if (value.instance_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.instance_id)
        if (value.selected_source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.selected_source_lang)
        if (value.selected_target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.selected_target_lang)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.recent_source_lang)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.recent_target_lang)
        if (value.export_footer_added != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.export_footer_added)
        if (value.play_store_review_shown) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.play_store_review_shown)
        if (value.speech_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.speech_rate)
        formalitiesAdapter.encodeWithTag(writer, 10, value.formalities)
        if (value.selected_saved_translation_tab != SelectedSavedTranslationsTab.HISTORY)
            SelectedSavedTranslationsTab.ADAPTER.encodeWithTag(writer, 12,
            value.selected_saved_translation_tab)
        // Unknown bytes go last, unchanged, so fields this class cannot read still survive the
        // round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so these steps run in exactly the
      // reverse order of the forward encode. The bytes come out the same: known fields by
      // ascending tag, then unknown bytes. Any field added to one overload has to be mirrored
      // here.
      public override fun encode(writer: ReverseProtoWriter, `value`: UserSettings): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.selected_saved_translation_tab != SelectedSavedTranslationsTab.HISTORY)
            SelectedSavedTranslationsTab.ADAPTER.encodeWithTag(writer, 12,
            value.selected_saved_translation_tab)
        formalitiesAdapter.encodeWithTag(writer, 10, value.formalities)
        if (value.speech_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.speech_rate)
        if (value.play_store_review_shown) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.play_store_review_shown)
        if (value.export_footer_added != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.export_footer_added)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.recent_target_lang)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.recent_source_lang)
        if (value.selected_target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.selected_target_lang)
        if (value.selected_source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.selected_source_lang)
        if (value.instance_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.instance_id)
      }

      // Every field starts at its proto3 default, so tags that are absent leave the default in
      // place.
      public override fun decode(reader: ProtoReader): UserSettings {
        var instance_id: String = ""
        var selected_source_lang: String = ""
        var selected_target_lang: String = ""
        val recent_source_lang: MutableList<String> = mutableListOf()
        val recent_target_lang: MutableList<String> = mutableListOf()
        var export_footer_added: Int = 0
        var play_store_review_shown: Boolean = false
        var speech_rate: Int = 0
        val formalities: MutableMap<String, String> = mutableMapOf()
        var selected_saved_translation_tab: SelectedSavedTranslationsTab =
            SelectedSavedTranslationsTab.HISTORY
        // forEachTag runs the block once per tag read and returns the bytes that were collected
        // for unrecognised tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, the last occurrence wins.
            1 -> instance_id = ProtoAdapter.STRING.decode(reader)
            2 -> selected_source_lang = ProtoAdapter.STRING.decode(reader)
            3 -> selected_target_lang = ProtoAdapter.STRING.decode(reader)
            // Each occurrence appends one element, so the order on the wire is the list order.
            4 -> recent_source_lang.add(ProtoAdapter.STRING.decode(reader))
            5 -> recent_target_lang.add(ProtoAdapter.STRING.decode(reader))
            6 -> export_footer_added = ProtoAdapter.INT32.decode(reader)
            8 -> play_store_review_shown = ProtoAdapter.BOOL.decode(reader)
            9 -> speech_rate = ProtoAdapter.INT32.decode(reader)
            // Each tag-10 record contributes one entry. A later record with the same key replaces
            // the earlier value.
            10 -> formalities.putAll(formalitiesAdapter.decode(reader))
            // An unknown enum number does not fail the decode. Its raw value is stored as an
            // unknown varint field under tag 12, and the tab keeps its previous value, HISTORY if
            // nothing valid was seen. Re-encoding then writes that number back.
            12 -> try {
              selected_saved_translation_tab = SelectedSavedTranslationsTab.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return UserSettings(
          instance_id = instance_id,
          selected_source_lang = selected_source_lang,
          selected_target_lang = selected_target_lang,
          recent_source_lang = recent_source_lang,
          recent_target_lang = recent_target_lang,
          export_footer_added = export_footer_added,
          play_store_review_shown = play_store_review_shown,
          speech_rate = speech_rate,
          formalities = formalities,
          selected_saved_translation_tab = selected_saved_translation_tab,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. No field is marked as redacted, so every setting value
      // stays in the result.
      public override fun redact(`value`: UserSettings): UserSettings = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<UserSettings> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
