/*
 * Holds a list of language strings in protobuf field 1 together with any fields this type does not
 * recognise. Decoding goes tag by tag: field 1 appends a string and anything else is kept as raw
 * unknown bytes. Encoding writes the list and then those bytes, and the reverse writer calls these
 * in the opposite order to get the same layout. The list is stored as an immutable copy. The hash
 * is cached on the base message, and CREATOR parcels through the adapter.
 */
package app.voice.stream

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
import okio.ByteString

class SupportedTranslationLanguagesResponse(
  languages: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SupportedTranslationLanguagesResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Stored as an immutable copy, so mutating the caller's list afterwards has no effect; decode
   * and copy pass their lists through here too.
   */
  val languages: List<String> = immutableCopyOf("languages", languages)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Omitted when empty, so an instance without languages prints as just the class name and empty
    // braces.
    if (languages.isNotEmpty()) result += "languages=${sanitize(languages)}"
    return result.joinToString(prefix = "SupportedTranslationLanguagesResponse{", separator = ", ", postfix = "}")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupportedTranslationLanguagesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (languages != other.languages) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of zero is read as not yet computed, so a real hash of zero is recalculated
    // each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, with unknownFields hashing to h and the list to L, the cached value is h * 37
      // + L, and Int overflow wraps.
      result = result * 37 + languages.hashCode()
      super.hashCode = result
    }
    return result
  }

  fun copy(
    languages: List<String> = this.languages,
    unknownFields: ByteString = this.unknownFields
  ): SupportedTranslationLanguagesResponse = SupportedTranslationLanguagesResponse(languages, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SupportedTranslationLanguagesResponse> = object :
        ProtoAdapter<SupportedTranslationLanguagesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupportedTranslationLanguagesResponse::class, 
      "type.googleapis.com/deepl.pb.voice.SupportedTranslationLanguagesResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override fun encodedSize(value: SupportedTranslationLanguagesResponse): Int {
        var size = value.unknownFields.size
        // Each list element is written with its own key. For ["fr"], that is a one-byte key, a
        // one-byte length and two UTF-8 bytes, giving 4 bytes on top of the unknown bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.languages)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SupportedTranslationLanguagesResponse) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.languages)
        writer.writeBytes(value.unknownFields)
      }

      // This writer prepends, so emitting unknownFields before the list yields the forward layout:
      // the languages come first and the unknown bytes follow.
      override fun encode(writer: ReverseProtoWriter, value: SupportedTranslationLanguagesResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.languages)
      }

      override fun decode(reader: ProtoReader): SupportedTranslationLanguagesResponse {
        val languages = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Repeated tag-1 entries append in the order read, keeping duplicates, and a payload
            // with none produces an empty list.
            1 -> languages.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SupportedTranslationLanguagesResponse(
          languages = languages,
          unknownFields = unknownFields
        )
      }

      // Keeps the languages list and drops only the unknown bytes.
      override fun redact(value: SupportedTranslationLanguagesResponse): SupportedTranslationLanguagesResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SupportedTranslationLanguagesResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
