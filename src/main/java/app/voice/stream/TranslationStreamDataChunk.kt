/*
 * Carries one piece of translated text as an immutable proto3 message, with a Wire adapter for
 * encoding, decoding, redaction and Android parceling. Empty text is never written and decodes
 * back to empty text. Unrecognized tags are kept in unknownFields, re-emitted after the text, and
 * counted in equality and the cached hash.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Only tag 1 is known; every other tag read from the wire lands in unknownFields.
 */
public class TranslationStreamDataChunk(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val text: String,
  unknownFields: ByteString,
) : AndroidMessage<TranslationStreamDataChunk, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Arguments left out keep this chunk's text and unknown bytes.
   */
  public fun copy(text: String = this.text, unknownFields: ByteString = this.unknownFields):
      TranslationStreamDataChunk = TranslationStreamDataChunk(text, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslationStreamDataChunk) return false
    return unknownFields == other.unknownFields &&
        text == other.text
  }

  override fun hashCode(): Int {
    // 0 marks the cached hash as not yet computed; otherwise the result is the unknown-bytes hash
    // times 37 plus text.hashCode().
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(text)}"""
    return result.joinToString(prefix = "TranslationStreamDataChunk{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslationStreamDataChunk> = object :
        ProtoAdapter<TranslationStreamDataChunk>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslationStreamDataChunk::class, 
      "type.googleapis.com/deepl.pb.voice.TranslationStreamDataChunk", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      // For empty text with no unknown bytes the size is 0, matching encode, which then writes
      // nothing.
      override fun encodedSize(value: TranslationStreamDataChunk): Int {
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TranslationStreamDataChunk) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer builds from the end, so in the
      // final output they still follow the text.
      override fun encode(writer: ReverseProtoWriter, value: TranslationStreamDataChunk) {
        writer.writeBytes(value.unknownFields)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      override fun decode(reader: ProtoReader): TranslationStreamDataChunk {
        var text: String = ""
        // If tag 1 repeats, the last string read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslationStreamDataChunk(
          text = text,
          unknownFields = unknownFields
        )
      }

      // Text is not changed and only unknown bytes are dropped, so the redacted chunk still shows
      // its text.
      override fun redact(value: TranslationStreamDataChunk): TranslationStreamDataChunk =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<TranslationStreamDataChunk> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
