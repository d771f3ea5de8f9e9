/*
 * Holds the failure branch of an audio-chunk response: one optional ApplicationMessage under tag
 * 1. ADAPTER passes that field to ApplicationMessage.ADAPTER for sizing, encoding, decoding and
 * redaction, and it carries unknown tags through as raw bytes. CREATOR reuses ADAPTER, so a Parcel
 * carries the protobuf form. newBuilder always throws, so changes go through copy.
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

public class SupplyAudioStreamDataResponseFailure(
  @field:WireField(
    tag = 1,
    adapter = "app.voice.stream.ApplicationMessage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorMessage",
    schemaIndex = 0,
  )
  public val error_message: ApplicationMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SupplyAudioStreamDataResponseFailure, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupplyAudioStreamDataResponseFailure) return false
    if (unknownFields != other.unknownFields) return false
    if (error_message != other.error_message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (error_message?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With error_message null, the output is just the prefix and the closing brace:
    // SupplyAudioStreamDataResponseFailure{}.
    if (error_message != null) result += """error_message=$error_message"""
    return result.joinToString(prefix = "SupplyAudioStreamDataResponseFailure{", separator = ", ",
        postfix = "}")
  }

  /**
   * Both arguments are required here, unlike the copy methods of the other messages. To keep the
   * current unknown bytes, the caller must pass value.unknownFields explicitly.
   */
  public fun copy(error_message: ApplicationMessage?, unknownFields: ByteString):
      SupplyAudioStreamDataResponseFailure = SupplyAudioStreamDataResponseFailure(error_message,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SupplyAudioStreamDataResponseFailure> = object :
        ProtoAdapter<SupplyAudioStreamDataResponseFailure>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupplyAudioStreamDataResponseFailure::class, 
      "type.googleapis.com/deepl.pb.voice.SupplyAudioStreamDataResponseFailure", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(`value`: SupplyAudioStreamDataResponseFailure): Int {
        var size = value.unknownFields.size
        // There is no null check here: for a null value, the adapter's WithTag methods add
        // nothing, so an absent message costs no bytes. A set message is counted even when empty,
        // since no default-value test applies to message fields.
        size += ApplicationMessage.ADAPTER.encodedSizeWithTag(1, value.error_message)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SupplyAudioStreamDataResponseFailure) {
        ApplicationMessage.ADAPTER.encodeWithTag(writer, 1, value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: SupplyAudioStreamDataResponseFailure)
          {
        // The unknown bytes go in first because the reverse writer fills from the end. The output
        // then matches the forward encode, which puts tag 1 first and the unknown bytes after it.
        writer.writeBytes(value.unknownFields)
        ApplicationMessage.ADAPTER.encodeWithTag(writer, 1, value.error_message)
      }

      override fun decode(reader: ProtoReader): SupplyAudioStreamDataResponseFailure {
        var error_message: ApplicationMessage? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read replaces the previous message, so the
            // last one is kept.
            1 -> error_message = ApplicationMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SupplyAudioStreamDataResponseFailure(
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      override
          // Unlike the request and response messages, redaction reaches into the nested field: a
          // present error_message is passed through ApplicationMessage.ADAPTER.redact, and
          // unknownFields is dropped.
          fun redact(`value`: SupplyAudioStreamDataResponseFailure): SupplyAudioStreamDataResponseFailure =
          value.copy(
        error_message = value.error_message?.let(ApplicationMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SupplyAudioStreamDataResponseFailure> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
