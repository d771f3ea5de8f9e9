/*
 * Models a request with no declared fields: any bytes received are kept as unknown fields and
 * written back verbatim, so re-encoding keeps data from a newer schema. ADAPTER computes the size,
 * encodes in both writer directions, decodes and redacts. CREATOR parcels the message by encoding
 * it through that adapter. Only unknownFields takes part in equals, hashCode and copy.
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

class SupportedTranscriptionLanguagesRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SupportedTranscriptionLanguagesRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are unavailable for this message, and calling this always throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String = "SupportedTranscriptionLanguagesRequest{}"

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupportedTranscriptionLanguagesRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  fun copy(unknownFields: ByteString = this.unknownFields): SupportedTranscriptionLanguagesRequest =
      SupportedTranscriptionLanguagesRequest(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SupportedTranscriptionLanguagesRequest> = object :
        ProtoAdapter<SupportedTranscriptionLanguagesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupportedTranscriptionLanguagesRequest::class, 
      "type.googleapis.com/deepl.pb.voice.SupportedTranscriptionLanguagesRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      // The encoded size is exactly the stored unknown bytes, so an instance built with defaults
      // encodes to zero bytes.
      override fun encodedSize(value: SupportedTranscriptionLanguagesRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: SupportedTranscriptionLanguagesRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // There is only a single write, so the reverse writer produces the same bytes as the forward
      // one with no reordering.
      override fun encode(writer: ReverseProtoWriter, value: SupportedTranscriptionLanguagesRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SupportedTranscriptionLanguagesRequest {
        // Every field number is kept here as raw unknown bytes, including any that the request
        // might carry later.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SupportedTranscriptionLanguagesRequest(
          unknownFields = unknownFields
        )
      }

      // Redaction discards everything the message holds and leaves an empty request.
      override fun redact(value: SupportedTranscriptionLanguagesRequest): SupportedTranscriptionLanguagesRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SupportedTranscriptionLanguagesRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
