/*
 * GlossarySettings is an immutable proto3 message holding an optional selected glossary id and a
 * map from string keys to GlossaryMessage values, and it is also Parcelable through CREATOR.
 * ADAPTER encodes the map through a lazily built map adapter from GlossariesAdapterFactory. The
 * forward encode, the reverse encode and encodedSize all visit tag 1, then tag 2, then unknown
 * fields. Decoding collects map entries into a mutable map and then hands it to the constructor,
 * where the glossaries property wraps it with immutableCopyOf.
 */
package app.glossary.model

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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GlossarySettings(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "selectedGlossaryId",
    schemaIndex = 0,
  )
  public val selected_glossary_id: String? = null,
  glossaries: Map<String, GlossaryMessage> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GlossarySettings, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.norlazo.mobiletranslator.glossary.model.proto.Glossary#ADAPTER",
    schemaIndex = 1,
  )
  /**
   * The public map is built from the constructor argument with immutableCopyOf rather than
   * exposing that argument directly.
   */
  public val glossaries: Map<String, GlossaryMessage> = immutableCopyOf("glossaries", glossaries)

  /**
   * Calling newBuilder always throws AssertionError; use the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossarySettings) return false
    if (unknownFields != other.unknownFields) return false
    if (selected_glossary_id != other.selected_glossary_id) return false
    // Map equality compares entries, not insertion order, so two decodes of the same entries in a
    // different order are equal.
    if (glossaries != other.glossaries) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means "not computed yet".
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (selected_glossary_id?.hashCode() ?: 0)
      result = result * 37 + glossaries.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (selected_glossary_id != null) result += """selected_glossary_id=${sanitize(selected_glossary_id)}"""
    // Each field is printed only when set: the id when it is non-null, and the map when it is
    // non-empty.
    if (glossaries.isNotEmpty()) result += """glossaries=$glossaries"""
    return result.joinToString(prefix = "GlossarySettings{", separator = ", ", postfix = "}")
  }

  public fun copy(
    selected_glossary_id: String? = this.selected_glossary_id,
    glossaries: Map<String, GlossaryMessage> = this.glossaries,
    unknownFields: ByteString = this.unknownFields,
  ): GlossarySettings = GlossarySettings(selected_glossary_id, glossaries, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GlossarySettings> = object : ProtoAdapter<GlossarySettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossarySettings::class, 
      "type.googleapis.com/GlossarySettings", 
      Syntax.PROTO_3, 
      null, 
      "glossary_settings.proto"
    ) {
      // The map adapter is created on first use by calling GlossariesAdapterFactory, and the lazy
      // delegate then reuses that single instance.
      private val glossaryAdapter: ProtoAdapter<Map<String, GlossaryMessage>> by lazy(GlossariesAdapterFactory)

      override fun encodedSize(value: GlossarySettings): Int {
        var size = value.unknownFields.size
        // The id has no OMIT_IDENTITY label, so an empty string is still written, and only a null
        // is left to the adapter.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.selected_glossary_id)
        // The map is written through the tag-2 map adapter; its size must match exactly what
        // encode writes for tag 2.
        size += glossaryAdapter.encodedSizeWithTag(2, value.glossaries)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GlossarySettings) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selected_glossary_id)
        glossaryAdapter.encodeWithTag(writer, 2, value.glossaries)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GlossarySettings) {
        // Steps run in reverse, with unknown fields first, because ReverseProtoWriter writes from
        // the end; the final bytes are ordered tag 1, tag 2, unknown fields.
        writer.writeBytes(value.unknownFields)
        glossaryAdapter.encodeWithTag(writer, 2, value.glossaries)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selected_glossary_id)
      }

      override fun decode(reader: ProtoReader): GlossarySettings {
        var selected_glossary_id: String? = null
        // Tag 2 can occur many times in the input, so entries are gathered into a mutable map
        // rather than assigned once.
        val glossaries = mutableMapOf<String, GlossaryMessage>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> selected_glossary_id = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 occurrence is merged with putAll, so a key that repeats keeps the value
            // read last.
            2 -> glossaries.putAll(glossaryAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossarySettings(
          selected_glossary_id = selected_glossary_id,
          glossaries = glossaries,
          unknownFields = unknownFields
        )
      }

      // Redaction applies GlossaryMessage.ADAPTER's redact to every map value, keeps the keys and
      // the selected id, and drops unknown fields.
      override fun redact(value: GlossarySettings): GlossarySettings = value.copy(
        glossaries = value.glossaries.redactElements(GlossaryMessage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<GlossarySettings> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
