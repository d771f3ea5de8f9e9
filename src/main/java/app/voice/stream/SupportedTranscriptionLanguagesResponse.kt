/*
 * Carries a list of language strings in protobuf field 1, plus any unrecognised fields. ADAPTER
 * decodes by appending one string for each occurrence of tag 1 and keeping every other tag as
 * unknown bytes. Both encode paths emit the languages and the unknown bytes in the same final
 * order. The constructor stores an immutable copy of the list, and hashCode caches its result on
 * the base message. CREATOR parcels instances through the adapter.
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

class SupportedTranscriptionLanguagesResponse(
  languages: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SupportedTranscriptionLanguagesResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Copied on construction, so later changes to the list passed in do not alter this message; copy
   * and decode both go through here.
   */
  val languages: List<String> = immutableCopyOf("languages", languages)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a default instance prints as the class name followed by empty
    // braces.
    if (languages.isNotEmpty()) result += "languages=${sanitize(languages)}"
    return result.joinToString(prefix = "SupportedTranscriptionLanguagesResponse{", separator = ", ", postfix = "}")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupportedTranscriptionLanguagesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (languages != other.languages) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks the cache as unfilled, so a message whose computed hash is really zero is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For unknownFields hash h and list hash L, the result is h * 37 + L, with Int overflow
      // wrapping silently.
      result = result * 37 + languages.hashCode()
      super.hashCode = result
    }
    return result
  }

  fun copy(
    languages: List<String> = this.languages,
    unknownFields: ByteString = this.unknownFields
  ): SupportedTranscriptionLanguagesResponse = SupportedTranscriptionLanguagesResponse(languages, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SupportedTranscriptionLanguagesResponse> = object :
        ProtoAdapter<SupportedTranscriptionLanguagesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupportedTranscriptionLanguagesResponse::class, 
      "type.googleapis.com/deepl.pb.voice.SupportedTranscriptionLanguagesResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(value: SupportedTranscriptionLanguagesResponse): Int {
        var size = value.unknownFields.size
        // Proto3 repeated strings are written unpacked, one key per element. For ["en", "de"],
        // each entry costs a one-byte key, a one-byte length and two UTF-8 bytes, giving 8 bytes
        // plus the unknown bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.languages)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SupportedTranscriptionLanguagesResponse) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.languages)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknownFields first places
      // those bytes after the languages, matching the forward encode's order.
      override fun encode(writer: ReverseProtoWriter, value: SupportedTranscriptionLanguagesResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.languages)
      }

      override fun decode(reader: ProtoReader): SupportedTranscriptionLanguagesResponse {
        val languages = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence adds one element in wire order, so duplicates are kept and an
            // input without tag 1 gives an empty list.
            1 -> languages.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SupportedTranscriptionLanguagesResponse(
          languages = languages,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, and the languages are kept as they are.
      override fun redact(value: SupportedTranscriptionLanguagesResponse): SupportedTranscriptionLanguagesResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SupportedTranscriptionLanguagesResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
