/*
 * Wraps one audio chunk as a protobuf message whose only modeled field is tag 3, and serializes it
 * through the companion ADAPTER, which also backs CREATOR for parceling. encodedSize and both
 * encode methods skip an empty chunk, and decode starts from ByteString.EMPTY. As a result, an
 * empty chunk and an absent field read back the same. Unrecognized tags are held in unknownFields
 * and written after the chunk.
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

/**
 * Neither constructor parameter has a default, so callers must pass unknownFields explicitly,
 * using ByteString.EMPTY when there is none.
 */
public class CreateAudioStreamRequestContainer(
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "audioChunk",
    schemaIndex = 0,
  )
  public val audio_chunk: ByteString,
  unknownFields: ByteString,
) : AndroidMessage<CreateAudioStreamRequestContainer, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws and is hidden from Kotlin callers. Changes go through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so only the named fields change.
   */
  public fun copy(audio_chunk: ByteString = this.audio_chunk, unknownFields: ByteString =
      this.unknownFields): CreateAudioStreamRequestContainer = CreateAudioStreamRequestContainer(audio_chunk,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateAudioStreamRequestContainer) return false
    // unknownFields count toward equality, so equal chunks with different unmodeled bytes compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (audio_chunk != other.audio_chunk) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored 0 means not yet computed, so a hash that comes out as 0 is recomputed on every
    // call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + audio_chunk.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The chunk is always printed, even when empty, and unlike the strings in the request it is
    // not passed through sanitize.
    result += """audio_chunk=$audio_chunk"""
    return result.joinToString(prefix = "CreateAudioStreamRequestContainer{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAudioStreamRequestContainer> = object :
        ProtoAdapter<CreateAudioStreamRequestContainer>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAudioStreamRequestContainer::class, 
      "type.googleapis.com/deepl.pb.voice.CreateAudioStreamRequestContainer", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(value: CreateAudioStreamRequestContainer): Int {
        var size = value.unknownFields.size
        // Skips an empty chunk to match the encode methods. For example, a 10-byte chunk adds one
        // key byte, one length byte and 10 payload bytes, 12 in all.
        if (value.audio_chunk != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3,
            value.audio_chunk)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateAudioStreamRequestContainer) {
        if (value.audio_chunk != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.audio_chunk)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CreateAudioStreamRequestContainer) {
        // The unknown bytes come first here because the reverse writer builds from the end. The
        // result has the same layout as the forward encode: the chunk, then the unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.audio_chunk != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.audio_chunk)
      }

      override fun decode(reader: ProtoReader): CreateAudioStreamRequestContainer {
        var audio_chunk: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 3 repeats, the last chunk read is kept.
            3 -> audio_chunk = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateAudioStreamRequestContainer(
          audio_chunk = audio_chunk,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and the audio chunk itself is kept.
      override fun redact(value: CreateAudioStreamRequestContainer): CreateAudioStreamRequestContainer = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels hold the protobuf encoding produced by ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CreateAudioStreamRequestContainer> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
