/*
 * GlossaryDictionary is an immutable proto3 message with an id, a source and target language, and
 * an optional entry count, and it can be passed as an Android Parcelable. ADAPTER converts it to
 * and from the wire format, and CREATOR delegates parceling to ADAPTER. encodedSize and both
 * encode methods must skip exactly the same fields, so that the sizes used for length prefixes
 * match the bytes that are actually written. Equality, hashing and copy cover all four fields plus
 * unknownFields, so tags this class does not know survive a decode and re-encode round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GlossaryDictionary(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: Int = 0,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceLang",
    schemaIndex = 1,
  )
  public val source_lang: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetLang",
    schemaIndex = 2,
  )
  public val target_lang: String = "",
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "numEntries",
    schemaIndex = 3,
  )
  public val num_entries: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GlossaryDictionary, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws AssertionError, so new values are made with the constructor
   * or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryDictionary) return false
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (source_lang != other.source_lang) return false
    if (target_lang != other.target_lang) return false
    if (num_entries != other.num_entries) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a value
    // whose real hash is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + source_lang.hashCode()
      result = result * 37 + target_lang.hashCode()
      result = result * 37 + (num_entries?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "id=$id"
    result += """source_lang=${sanitize(source_lang)}"""
    result += """target_lang=${sanitize(target_lang)}"""
    // id and both languages are always printed, while num_entries appears only when it is
    // non-null; sanitize is applied to the string values.
    if (num_entries != null) result += """num_entries=$num_entries"""
    return result.joinToString(prefix = "GlossaryDictionary{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: Int = this.id,
    source_lang: String = this.source_lang,
    target_lang: String = this.target_lang,
    num_entries: Int? = this.num_entries,
    unknownFields: ByteString = this.unknownFields,
  ): GlossaryDictionary = GlossaryDictionary(id, source_lang, target_lang, num_entries, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GlossaryDictionary> = object : ProtoAdapter<GlossaryDictionary>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossaryDictionary::class, 
      "type.googleapis.com/GlossaryDictionary", 
      Syntax.PROTO_3, 
      null, 
      "glossary.proto"
    ) {
      override fun encodedSize(value: GlossaryDictionary): Int {
        var size = value.unknownFields.size
        // id, source_lang and target_lang use OMIT_IDENTITY, so 0 or "" contributes no bytes and
        // decodes back to the same default.
        if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
        if (value.source_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.source_lang)
        if (value.target_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.target_lang)
        // Tag 4 has no identity check, so a num_entries of 0 is still counted, and a null is left
        // to the adapter; this distinguishes "zero entries" from "not set".
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.num_entries)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GlossaryDictionary) {
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
        if (value.source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_lang)
        if (value.target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_lang)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.num_entries)
        // Unknown fields go last, after tags 1 to 4, and are written back exactly as they were
        // read.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so the steps run in reverse order to
      // give the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GlossaryDictionary) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.num_entries)
        if (value.target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_lang)
        if (value.source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_lang)
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): GlossaryDictionary {
        // Locals start at the proto3 defaults, so any tag missing from the input yields 0, "" or
        // null.
        var id: Int = 0
        var source_lang: String = ""
        var target_lang: String = ""
        var num_entries: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT32.decode(reader)
            2 -> source_lang = ProtoAdapter.STRING.decode(reader)
            3 -> target_lang = ProtoAdapter.STRING.decode(reader)
            // If a tag occurs more than once, each occurrence overwrites the local, so the last
            // value read wins.
            4 -> num_entries = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossaryDictionary(
          id = id,
          source_lang = source_lang,
          target_lang = target_lang,
          num_entries = num_entries,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so redaction only drops unknown fields and keeps all four
      // values.
      override fun redact(value: GlossaryDictionary): GlossaryDictionary = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<GlossaryDictionary> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
