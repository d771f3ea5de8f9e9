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

/**
 * Failure outcome. error_message is null when tag 1 was absent.
 */
class CreateAudioStreamResponseFailure(
  @field:WireField(
    tag = 1,
    adapter = "app.voice.stream.ApplicationMessage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorMessage",
    schemaIndex = 0,
  )
  val error_message: ApplicationMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateAudioStreamResponseFailure, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateAudioStreamResponseFailure) return false
    if (unknownFields != other.unknownFields) return false
    if (error_message != other.error_message) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited field, with 0 meaning unset. A real hash of 0 is
    // recomputed each time.
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (error_message?.hashCode() ?: 0)
    hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (error_message != null) result += """error_message=$error_message"""
    return result.joinToString(prefix = "CreateAudioStreamResponseFailure{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    error_message: ApplicationMessage? = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): CreateAudioStreamResponseFailure = CreateAudioStreamResponseFailure(error_message,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAudioStreamResponseFailure> = object :
        ProtoAdapter<CreateAudioStreamResponseFailure>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAudioStreamResponseFailure::class, 
      "type.googleapis.com/deepl.pb.voice.CreateAudioStreamResponseFailure", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      public override fun encodedSize(`value`: CreateAudioStreamResponseFailure): Int {
        var size = value.unknownFields.size
        // Unlike a string, a message field is written whenever it is non-null, so an empty error
        // message still appears on the wire.
        if (value.error_message != null) size += ApplicationMessage.ADAPTER.encodedSizeWithTag(1, value.error_message)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CreateAudioStreamResponseFailure) {
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 1, value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      // The writer fills from the back. Unknown fields written first here end up after
      // error_message in the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: CreateAudioStreamResponseFailure) {
        writer.writeBytes(value.unknownFields)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 1, value.error_message)
      }

      public override fun decode(reader: ProtoReader): CreateAudioStreamResponseFailure {
        var error_message: ApplicationMessage? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging into it.
            1 -> error_message = ApplicationMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateAudioStreamResponseFailure(
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Redaction also passes error_message through its own adapter, besides dropping unknown
      // fields.
      public override fun redact(`value`: CreateAudioStreamResponseFailure): CreateAudioStreamResponseFailure = value.copy(
        error_message = value.error_message?.let(ApplicationMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateAudioStreamResponseFailure> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
