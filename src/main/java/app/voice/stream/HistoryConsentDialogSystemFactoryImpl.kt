/*
 * Models a proto3 message that declares no fields of its own, so its only state is the
 * unknown-field bytes kept from decoding. The companion ADAPTER defines the wire form: decode
 * routes every tag into the unknown-field buffer, and encode writes those bytes back unchanged.
 * The same adapter backs the Parcelable CREATOR. HistoryConsentDialogSystemImpl uses this ADAPTER
 * for its tag-2 success branch.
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

class HistoryConsentDialogSystemFactoryImpl(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<HistoryConsentDialogSystemFactoryImpl, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances can only be made through the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two instances are equal exactly when their unknown-field bytes match, so any two decoded from
   * empty input are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HistoryConsentDialogSystemFactoryImpl) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "FinishAudioStreamResponseSuccess{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): HistoryConsentDialogSystemFactoryImpl =
      HistoryConsentDialogSystemFactoryImpl(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HistoryConsentDialogSystemFactoryImpl> = object :
        ProtoAdapter<HistoryConsentDialogSystemFactoryImpl>(
      FieldEncoding.LENGTH_DELIMITED, 
      HistoryConsentDialogSystemFactoryImpl::class, 
      "type.googleapis.com/deepl.pb.voice.FinishAudioStreamResponseSuccess", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      // The size is just the raw unknown-field byte count because there are no declared fields to
      // add; for example, three preserved bytes give 3.
      public override fun encodedSize(`value`: HistoryConsentDialogSystemFactoryImpl): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: HistoryConsentDialogSystemFactoryImpl) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: HistoryConsentDialogSystemFactoryImpl) {
        writer.writeBytes(value.unknownFields)
      }

      // With no declared tags, forEachTag sends every field to readUnknownField, so input bytes
      // survive a decode-then-encode round trip.
      public override fun decode(reader: ProtoReader): HistoryConsentDialogSystemFactoryImpl {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return HistoryConsentDialogSystemFactoryImpl(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown fields leaves an instance that carries nothing and equals a
      // default-constructed one.
      public override fun redact(`value`: HistoryConsentDialogSystemFactoryImpl): HistoryConsentDialogSystemFactoryImpl = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parceling goes through ADAPTER, so a parcelled instance carries the same bytes as its proto
    // encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<HistoryConsentDialogSystemFactoryImpl> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
