/*
 * Models a protobuf message with no declared fields, so any bytes it holds are fields this schema
 * does not know, kept verbatim in unknownFields. The companion ADAPTER is the one path for sizing,
 * encoding, decoding and redacting. CREATOR reuses that adapter to move instances through Android
 * Parcels, so wire bytes and parcels share one format.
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

public class FinishTranslationStreamResponseSuccess(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FinishTranslationStreamResponseSuccess, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields):
      FinishTranslationStreamResponseSuccess = FinishTranslationStreamResponseSuccess(
      unknownFields)

  /**
   * With no declared fields to compare, two instances are equal only when their retained unknown
   * bytes match exactly.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinishTranslationStreamResponseSuccess) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is fixed, so retained unknown bytes never appear in the printed form.
   */
  override fun toString():
      String = "FinishTranslationStreamResponseSuccess{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FinishTranslationStreamResponseSuccess> = object :
        ProtoAdapter<FinishTranslationStreamResponseSuccess>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinishTranslationStreamResponseSuccess::class, 
      "type.googleapis.com/deepl.pb.voice.FinishTranslationStreamResponseSuccess",
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      // An instance with no unknown bytes encodes to zero bytes; otherwise the size is exactly the
      // retained byte count.
      override fun encodedSize(value: FinishTranslationStreamResponseSuccess): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: FinishTranslationStreamResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: FinishTranslationStreamResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag, whatever its number, goes to readUnknownField until nextTag returns -1 at the
      // message end, so decoding and then re-encoding reproduces the unknown bytes.
      override fun decode(reader: ProtoReader): FinishTranslationStreamResponseSuccess {
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return FinishTranslationStreamResponseSuccess(
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Redaction drops the unknown bytes, leaving an instance that encodes to nothing.
      override fun redact(value: FinishTranslationStreamResponseSuccess):
          FinishTranslationStreamResponseSuccess = value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<FinishTranslationStreamResponseSuccess> =
        AndroidMessage.Companion.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
