/*
 * Represents the failure branch of a finish-translation-stream response, carrying an optional
 * ApplicationMessage as the error under tag 1. The companion ADAPTER sizes, encodes and decodes
 * the error by delegating to ApplicationMessage.ADAPTER. Unrecognised tags are kept as unknown
 * bytes and written back after the known field. A null error_message is never written, so a
 * failure with no error encodes to its unknown bytes alone.
 */
package app.voice.stream

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import android.os.Parcelable
import okio.ByteString

public class FinishTranslationStreamResponseFailure(
  @field:WireField(
    tag = 1,
    adapter = "app.voice.stream.ApplicationMessage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorMessage",
    schemaIndex = 0,
  )
  public val error_message: ApplicationMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FinishTranslationStreamResponseFailure, Nothing>(ADAPTER, unknownFields) {
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality of the error relies on ApplicationMessage's own equals, and two failures that both
   * lack an error compare equal if their unknown bytes match.
   */
  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinishTranslationStreamResponseFailure) return false
    if (unknownFields != other.unknownFields) return false
    if (error_message != other.error_message) return false
    return true
  }

  override public fun hashCode(): Int {
    // The cached hash uses 0 to mean not yet computed, and a null error contributes 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (error_message?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    // With no error and no other fields, this prints just
    // FinishTranslationStreamResponseFailure{}.
    if (error_message != null) result += """error_message=$error_message"""
    return result.joinToString(prefix = "FinishTranslationStreamResponseFailure{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    error_message: ApplicationMessage? = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): FinishTranslationStreamResponseFailure = FinishTranslationStreamResponseFailure(error_message,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FinishTranslationStreamResponseFailure> = object :
        ProtoAdapter<FinishTranslationStreamResponseFailure>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinishTranslationStreamResponseFailure::class, 
      "type.googleapis.com/deepl.pb.voice.FinishTranslationStreamResponseFailure", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override public fun encodedSize(value: FinishTranslationStreamResponseFailure): Int {
        var size = value.unknownFields.size
        // Sums the tag byte, the length prefix and the nested size: a nested error of 5 bytes
        // gives 1 plus 1 plus 5, which is 7.
        if (value.error_message != null) size +=
            ApplicationMessage.ADAPTER.encodedSizeWithTag(1, value.error_message)
        return size
      }

      override public fun encode(writer: ProtoWriter, value: FinishTranslationStreamResponseFailure):
          Unit {
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 1,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      override public fun encode(writer: ReverseProtoWriter,
          value: FinishTranslationStreamResponseFailure): Unit {
        // The unknown bytes are written first so that, read front to back, they follow tag 1 as in
        // the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 1,
            value.error_message)
      }

      override public fun decode(reader: ProtoReader): FinishTranslationStreamResponseFailure {
        // Stays null when tag 1 is absent; a repeated tag 1 replaces the earlier error instead of
        // merging into it.
        var error_message: ApplicationMessage? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> error_message = ApplicationMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FinishTranslationStreamResponseFailure(
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Also redacts the nested error through ApplicationMessage.ADAPTER, so whatever that adapter
      // clears is cleared here too, besides the unknown bytes.
      override public fun redact(value: FinishTranslationStreamResponseFailure):
          FinishTranslationStreamResponseFailure = value.copy(
        error_message = value.error_message?.let(ApplicationMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels the failure as its encoded bytes and rebuilds it by decoding through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<FinishTranslationStreamResponseFailure> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
