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

/**
 * Success outcome with no declared fields. Anything it carries is kept as unknown fields, and all
 * instances without them are equal.
 */
class CreateAudioStreamResponseSuccess(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateAudioStreamResponseSuccess, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateAudioStreamResponseSuccess) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * This hash is not cached. It depends only on unknownFields.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "CreateAudioStreamResponseSuccess{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): CreateAudioStreamResponseSuccess =
      CreateAudioStreamResponseSuccess(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAudioStreamResponseSuccess> = object :
        ProtoAdapter<CreateAudioStreamResponseSuccess>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAudioStreamResponseSuccess::class, 
      "type.googleapis.com/deepl.pb.voice.CreateAudioStreamResponseSuccess", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      // The size is just the retained unknown bytes. An instance without them encodes to zero
      // bytes.
      public override fun encodedSize(`value`: CreateAudioStreamResponseSuccess): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CreateAudioStreamResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CreateAudioStreamResponseSuccess) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CreateAudioStreamResponseSuccess {
        // Every tag is read as unknown and retained, so encode writes the same fields back.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CreateAudioStreamResponseSuccess(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an empty message equal to any default instance.
      public override fun redact(`value`: CreateAudioStreamResponseSuccess): CreateAudioStreamResponseSuccess = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateAudioStreamResponseSuccess> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
