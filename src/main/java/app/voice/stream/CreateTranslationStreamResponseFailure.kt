/*
 * Wraps an optional ApplicationMessage as a one-field proto3 message, and its Wire adapter hands
 * the nested field's sizing, encoding, decoding and redaction to ApplicationMessage.ADAPTER. A
 * null error_message is the absent state: it is left out of the encoding and of toString, it adds
 * 0 to the hash, and decode yields null when tag 1 never appears. Unknown tags are kept as raw
 * bytes and written back after the known field.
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
import okio.ByteString

class CreateTranslationStreamResponseFailure(
  @field:WireField(
    tag = 1,
    adapter = "app.voice.stream.ApplicationMessage#ADAPTER",
    jsonName = "errorMessage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val error_message: ApplicationMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CreateTranslationStreamResponseFailure, Nothing>(ADAPTER, unknownFields) {
  /**
   * Returns a new instance that keeps whichever of the nested message and the unknown fields is
   * not passed.
   */
  fun copy(error_message: ApplicationMessage? = this.error_message,
      unknownFields: ByteString = this.unknownFields): CreateTranslationStreamResponseFailure =
      CreateTranslationStreamResponseFailure(error_message, unknownFields)

  /**
   * Always throws, as in ApplicationMessage, so instances come from the constructor, copy or
   * decode.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTranslationStreamResponseFailure) return false
    if (unknownFields != other.unknownFields) return false
    if (error_message != other.error_message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null error_message adds 0. The result is cached in super.hashCode, with 0 meaning unset,
      // as in ApplicationMessage.
      result = result * 37 + (error_message?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Omitted when null, so an empty instance prints as CreateTranslationStreamResponseFailure{};
    // otherwise the nested message's own toString is embedded.
    if (error_message != null) result += """error_message=$error_message"""
    return result.joinToString(prefix = "CreateTranslationStreamResponseFailure{", separator =
        ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateTranslationStreamResponseFailure> = object :
        ProtoAdapter<CreateTranslationStreamResponseFailure>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTranslationStreamResponseFailure::class, 
      "type.googleapis.com/deepl.pb.voice.CreateTranslationStreamResponseFailure", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override fun encodedSize(value: CreateTranslationStreamResponseFailure): Int {
        var size = value.unknownFields.size
        // For this length-delimited nested value, encodedSizeWithTag counts the tag, the length
        // prefix and the nested message's own encodedSize.
        if (value.error_message != null) size +=
            ApplicationMessage.ADAPTER.encodedSizeWithTag(1, value.error_message)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateTranslationStreamResponseFailure) {
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 1,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown fields go first here because the reverse writer prepends, which leaves them after
      // tag 1 in the final bytes, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CreateTranslationStreamResponseFailure) {
        writer.writeBytes(value.unknownFields)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 1,
            value.error_message)
      }

      override fun decode(reader: ProtoReader): CreateTranslationStreamResponseFailure {
        var error_message: ApplicationMessage? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 is decoded as a whole new ApplicationMessage and replaces
            // any earlier one rather than merging with it.
            1 -> error_message = ApplicationMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateTranslationStreamResponseFailure(
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested message through its own adapter, which keeps its codes and text but
      // drops its unknown fields, and then drops this message's unknown fields too; a null nested
      // value stays null.
      override fun redact(value: CreateTranslationStreamResponseFailure): CreateTranslationStreamResponseFailure = value.copy(
        error_message = value.error_message?.let(ApplicationMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels instances through the encoded form produced by ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CreateTranslationStreamResponseFailure> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
