/*
 * Represents a request message that declares no fields and carries only unknown bytes, which it
 * reads and writes back without change. All serialization goes through the companion ADAPTER, and
 * CREATOR reuses that adapter to parcel instances on Android. Equality, hashing and copy look only
 * at unknownFields, so instances with identical bytes are interchangeable.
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

class SupportedTranslationLanguagesRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SupportedTranslationLanguagesRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, because the builder type is Nothing and only the constructor or
   * copy create instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String = "SupportedTranslationLanguagesRequest{}"

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupportedTranslationLanguagesRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Recomputed on each call instead of being cached, and it agrees with equals because both use
   * only unknownFields.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  fun copy(unknownFields: ByteString = this.unknownFields): SupportedTranslationLanguagesRequest =
      SupportedTranslationLanguagesRequest(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SupportedTranslationLanguagesRequest> = object :
        ProtoAdapter<SupportedTranslationLanguagesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupportedTranslationLanguagesRequest::class, 
      "type.googleapis.com/deepl.pb.voice.SupportedTranslationLanguagesRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override fun encodedSize(value: SupportedTranslationLanguagesRequest): Int {
        var size = value.unknownFields.size
        // Size equals the raw unknown bytes, so a default instance contributes zero bytes.
        return size
      }

      override fun encode(writer: ProtoWriter, value: SupportedTranslationLanguagesRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SupportedTranslationLanguagesRequest) {
        // A single block of bytes is written, so the output matches the forward writer even though
        // this writer works from the end.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SupportedTranslationLanguagesRequest {
        // Any tag at all is captured as unknown data here, since the message defines none of its
        // own.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SupportedTranslationLanguagesRequest(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves nothing, so every redacted instance equals the default
      // one.
      override fun redact(value: SupportedTranslationLanguagesRequest): SupportedTranslationLanguagesRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SupportedTranslationLanguagesRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
