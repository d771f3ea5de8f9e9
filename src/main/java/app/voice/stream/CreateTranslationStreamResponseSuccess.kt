/*
 * Represents a proto3 message with no declared fields. Its only state is the unknown-field bytes
 * kept from decoding, and its Wire adapter, equality, hash and Parcelable creator all work on
 * those bytes alone. Any field a sender includes is kept and written back unchanged.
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
import okio.ByteString

class CreateTranslationStreamResponseSuccess(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CreateTranslationStreamResponseSuccess, Nothing>(ADAPTER, unknownFields) {
  /**
   * Only unknownFields can change, so calling copy with no argument gives an equal instance.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): CreateTranslationStreamResponseSuccess
      = CreateTranslationStreamResponseSuccess(unknownFields)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTranslationStreamResponseSuccess) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the other messages here, this hash is not cached in super.hashCode; it is recomputed
   * from the unknown-field bytes on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints the same text, because unknown fields are not shown even when present.
   */
  override fun toString(): String =
      "CreateTranslationStreamResponseSuccess{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateTranslationStreamResponseSuccess> = object :
        ProtoAdapter<CreateTranslationStreamResponseSuccess>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTranslationStreamResponseSuccess::class, 
      "type.googleapis.com/deepl.pb.voice.CreateTranslationStreamResponseSuccess", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      // The size is exactly the length of the unknown-field bytes, so an instance decoded from an
      // empty payload sizes to 0.
      override fun encodedSize(value: CreateTranslationStreamResponseSuccess): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateTranslationStreamResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CreateTranslationStreamResponseSuccess)
          {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CreateTranslationStreamResponseSuccess {
        // Every tag is unknown to this type, so each one is read straight into the unknown-field
        // bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CreateTranslationStreamResponseSuccess(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves nothing behind, so the result equals a freshly constructed instance.
      override fun redact(value: CreateTranslationStreamResponseSuccess): CreateTranslationStreamResponseSuccess
          = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CreateTranslationStreamResponseSuccess> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
