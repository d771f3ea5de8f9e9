/*
 * An immutable proto3 Wire message holding one string-to-int32 map, survey_dialog_shown, plus any
 * unknown fields it has read. ADAPTER turns the message into bytes and back. CREATOR parcels the
 * message by way of ADAPTER. Unknown fields survive decoding and re-encoding unless redact strips
 * them.
 */
package settings.wire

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
import okio.ByteString

public class SettingsSettings(
  survey_dialog_shown: Map<String, Int> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SettingsSettings, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "surveyDialogShown",
    schemaIndex = 0,
  )
  /**
   * Stored through immutableCopyOf, so the public map is built from the constructor argument
   * instead of being that argument directly.
   */
  public val survey_dialog_shown: Map<String, Int> = immutableCopyOf("survey_dialog_shown",
      survey_dialog_shown)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers cannot see newBuilder; they use copy() instead. Reaching this method at all
   * throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SettingsSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (survey_dialog_shown != other.survey_dialog_shown) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed. It combines the
    // unknown-fields hash, multiplied by 37, with the map's hash. A combination that comes out as
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + survey_dialog_shown.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so a default message prints as SettingsSettings{}.
    if (!survey_dialog_shown.isEmpty()) result += """survey_dialog_shown=$survey_dialog_shown"""
    return result.joinToString(prefix = "SettingsSettings{", separator = ", ", postfix = "}")
  }

  public fun copy(survey_dialog_shown: Map<String, Int> = this.survey_dialog_shown,
      unknownFields: ByteString = this.unknownFields): SettingsSettings =
      SettingsSettings(survey_dialog_shown, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SettingsSettings> = object :
        ProtoAdapter<SettingsSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      SettingsSettings::class, 
      "type.googleapis.com/SettingsSettings", 
      Syntax.PROTO_3, 
      null, 
      "settings_settings.proto"
    ) {
      private val survey_dialog_shown_adapter: ProtoAdapter<Map<String, Int>> by lazy {
        ProtoAdapter.newMapAdapter<String, Int>(STRING, INT32)
      }

      // The size counts the map, written with tag 1, plus the raw bytes of the unknown fields.
      // With an empty map and no unknown fields the size is 0.
      override fun encodedSize(`value`: SettingsSettings): Int {
        var size = value.unknownFields.size
        size += survey_dialog_shown_adapter.encodedSizeWithTag(1, value.survey_dialog_shown)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SettingsSettings) {
        survey_dialog_shown_adapter.encodeWithTag(writer, 1, value.survey_dialog_shown)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end backwards. Writing the unknown fields first places
      // them after the map in the final bytes, giving the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: SettingsSettings) {
        writer.writeBytes(value.unknownFields)
        survey_dialog_shown_adapter.encodeWithTag(writer, 1, value.survey_dialog_shown)
      }

      public override fun decode(reader: ProtoReader): SettingsSettings {
        val survey_dialog_shown = mutableMapOf<String, Int>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence decodes as a map entry and is merged in. When a key appears
            // twice, the later value wins.
            1 -> survey_dialog_shown.putAll(survey_dialog_shown_adapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SettingsSettings(
          survey_dialog_shown = survey_dialog_shown,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the map and drops only the unknown fields.
      public override fun redact(`value`: SettingsSettings): SettingsSettings = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // The parcel form of the message is its ADAPTER encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<SettingsSettings> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
