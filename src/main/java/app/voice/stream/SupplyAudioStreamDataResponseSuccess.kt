/*
 * Defines an empty protobuf message that holds only the bytes of fields it does not declare, so
 * unrecognised data survives a decode and re-encode. The companion ADAPTER does all the wire work:
 * decode stores every tag as unknown bytes, and encode writes those bytes back unchanged. CREATOR
 * uses the same adapter to move instances through an Android Parcel. Equality and hashing depend
 * on those bytes alone, so two instances decoded from different payloads can compare unequal.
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

class SupplyAudioStreamDataResponseSuccess(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SupplyAudioStreamDataResponseSuccess, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, because the builder type parameter is Nothing; instances are made only through
   * the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String = "SupplyAudioStreamDataResponseSuccess{}"

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupplyAudioStreamDataResponseSuccess) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on every call rather than cached, and based on the same single field that equals
   * compares.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  fun copy(unknownFields: ByteString = this.unknownFields): SupplyAudioStreamDataResponseSuccess =
      SupplyAudioStreamDataResponseSuccess(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SupplyAudioStreamDataResponseSuccess> = object :
        ProtoAdapter<SupplyAudioStreamDataResponseSuccess>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupplyAudioStreamDataResponseSuccess::class, 
      "type.googleapis.com/deepl.pb.voice.SupplyAudioStreamDataResponseSuccess", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(value: SupplyAudioStreamDataResponseSuccess): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: SupplyAudioStreamDataResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SupplyAudioStreamDataResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SupplyAudioStreamDataResponseSuccess {
        // With no declared fields, each tag read goes to readUnknownField, so an empty input
        // yields an instance holding ByteString.EMPTY.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SupplyAudioStreamDataResponseSuccess(
          unknownFields = unknownFields
        )
      }

      // Drops the retained unknown bytes, so the redacted value equals a freshly built default
      // instance.
      override fun redact(value: SupplyAudioStreamDataResponseSuccess): SupplyAudioStreamDataResponseSuccess = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SupplyAudioStreamDataResponseSuccess> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
