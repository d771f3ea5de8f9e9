/*
 * Carries one alternative wording for a word as the proto3 string field text in an immutable Wire
 * message. The companion ADAPTER measures, writes and reads it in protobuf form. It leaves text
 * out whenever it is empty and carries unrecognised tags along in unknownFields. Neither
 * constructor parameter has a default, and copy is the way to derive a changed instance.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/** A single alternative for a word. */
class WordAlternative(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val text: String,
  unknownFields: ByteString,
) : Message<WordAlternative, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builder access is unsupported here and ends in an AssertionError.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance; parameters not given keep this object's values.
   */
  public fun copy(text: String = this.`text`, unknownFields: ByteString = this.unknownFields): WordAlternative = WordAlternative(text, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WordAlternative) return false
    if (unknownFields != other.unknownFields) return false
    if (this.text != other.text) return false
    return true
  }

  /**
   * super.hashCode serves as the cache; only a stored 0 triggers the computation below.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.text.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(this.text)}"""
    return result.joinToString(prefix = "WordAlternative{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<WordAlternative> = object : ProtoAdapter<WordAlternative>(
      FieldEncoding.LENGTH_DELIMITED, 
      WordAlternative::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.WordAlternative", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: WordAlternative): Int {
        var size = `value`.unknownFields.size
        // Example: text "über" is 5 UTF-8 bytes, so the total is 1 key byte + 1 length byte + 5 =
        // 7; empty text contributes 0.
        if (`value`.`text` != "") size += STRING.encodedSizeWithTag(1, `value`.`text`)
        return size
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WordAlternative) {
        // Reverse writing places what is written first at the end, so the unknown bytes follow
        // field 1 in the finished output.
        writer.writeBytes(`value`.unknownFields)
        if (`value`.`text` != "") STRING.encodeWithTag(writer, 1, `value`.`text`)
      }

      public override fun encode(writer: ProtoWriter, `value`: WordAlternative) {
        if (`value`.`text` != "") STRING.encodeWithTag(writer, 1, `value`.`text`)
        writer.writeBytes(`value`.unknownFields)
      }

      public override fun decode(reader: ProtoReader): WordAlternative {
        var text: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag gives -1 once this message's bytes are used up; a later tag 1 replaces any
          // text read before it.
          if (tag == -1) break
          when (tag) {
            1 -> text = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Hands back the raw bytes of all tags skipped through readUnknownField.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return WordAlternative(
          text = text,
          unknownFields = unknownFields
        )
      }

      // text is kept; redaction here strips only the unknown bytes.
      public override fun redact(`value`: WordAlternative): WordAlternative = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
