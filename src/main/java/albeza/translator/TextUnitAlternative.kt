/*
 * Holds one proto3 message made of a text string, a repeated list of glossary highlights and a
 * transcription string, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Encoding skips either string when it is empty, so an empty string and a missing field decode to
 * the same value. Decoding starts from those empty defaults and fills them in tag by tag. Tags it
 * does not recognise are kept as raw bytes in unknownFields and written back out, so they survive
 * a round trip. Equality, hashing and copy all include unknownFields alongside the three declared
 * fields.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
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

/**
 * The constructor takes text, glossary_highlights, transcription, unknownFields in that order, and
 * copy relies on this order because it passes its arguments by position. glossary_highlights is a
 * plain parameter here so that the class body can store its own copy of the list.
 */
class TextUnitAlternative(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val text: String = "",
  glossary_highlights: List<GlossaryHighlight> =
      emptyList<GlossaryHighlight>(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val transcription: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TextUnitAlternative, Nothing>(ADAPTER, unknownFields) {
  // Stored as an immutable copy of the list passed in.
  @field:WireField(
    tag = 2,
    adapter = "albeza.translator.GlossaryHighlight#ADAPTER",
    jsonName = "glossaryHighlights",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * decode passes in the mutable list it has been filling, so copying the list here keeps later
   * changes to that list from reaching this message.
   */
  val glossary_highlights: List<GlossaryHighlight> =
      immutableCopyOf("glossary_highlights", glossary_highlights)

  /**
   * This always throws, so instances are made only through the constructor, copy or
   * ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages with the same declared fields but different unknownFields bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextUnitAlternative) return false
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    if (glossary_highlights != other.glossary_highlights) return false
    if (transcription != other.transcription) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means "not computed yet", so a hash that really
   * computes to 0 is worked out again on every call. Each field is folded in as result * 37 +
   * field hash, starting from the unknownFields hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + glossary_highlights.hashCode()
      result = result * 37 + transcription.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both strings are always printed through sanitize, while the highlight list appears only when
   * it has elements; unknownFields are not printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(text)}"""
    if (glossary_highlights.isNotEmpty()) result += """glossary_highlights=$glossary_highlights"""
    result += """transcription=${sanitize(transcription)}"""
    return result.joinToString(prefix = "TextUnitAlternative{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this message's value, including unknownFields.
   */
  fun copy(
    text: String = this.text,
    glossary_highlights: List<GlossaryHighlight> = this.glossary_highlights,
    transcription: String = this.transcription,
    unknownFields: ByteString = this.unknownFields
  ): TextUnitAlternative = TextUnitAlternative(text, glossary_highlights, transcription,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextUnitAlternative> = object :
        ProtoAdapter<TextUnitAlternative>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextUnitAlternative::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TextUnitAlternative", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      // The checks here must match encode exactly, or the size computed in advance would disagree
      // with the bytes actually written. An empty list adds nothing for tag 2.
      override fun encodedSize(value: TextUnitAlternative): Int {
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        size += GlossaryHighlight.ADAPTER.asRepeated().encodedSizeWithTag(2,
            value.glossary_highlights)
        if (value.transcription != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.transcription)
        return size
      }

      // Fields go out in tag order 1, 2, 3, and the saved unknown bytes follow them.
      override fun encode(writer: ProtoWriter, value: TextUnitAlternative) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        GlossaryHighlight.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.glossary_highlights)
        if (value.transcription != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.transcription)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so these steps run in the
      // reverse order of the forward encode: unknown bytes first, then tags 3, 2 and 1. This
      // produces the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: TextUnitAlternative) {
        writer.writeBytes(value.unknownFields)
        if (value.transcription != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.transcription)
        GlossaryHighlight.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.glossary_highlights)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      // If tag 1 or tag 3 appears more than once, the last value wins. Each tag 2 adds one more
      // highlight to the list. forEachTag returns the bytes of every unrecognised tag as
      // unknownFields.
      override fun decode(reader: ProtoReader): TextUnitAlternative {
        var text: String = ""
        val glossaryHighlights = mutableListOf<GlossaryHighlight>()
        var transcription: String = ""
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> text = ProtoAdapter.STRING.decode(reader)
          2 -> glossaryHighlights.add(GlossaryHighlight.ADAPTER.decode(reader))
          3 -> transcription = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return TextUnitAlternative(
          text = text,
          glossary_highlights = glossaryHighlights,
          transcription = transcription,
          unknownFields = unknownFields
        )
      }

      // Each highlight is redacted by its own adapter and unknownFields are dropped, while text
      // and transcription are kept as they are.
      override fun redact(value: TextUnitAlternative): TextUnitAlternative = value.copy(
        glossary_highlights = value.glossary_highlights.redactElements(GlossaryHighlight.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
