/*
 * Holds one piece of transcribed text with optional start and end offsets as an immutable proto3
 * message, and supplies the Wire adapter that turns it into bytes and back. Encoding leaves out
 * empty text and null times. Decoding restores those same defaults for absent tags, so such values
 * round-trip unchanged. Tags the adapter does not know are gathered during decode into
 * unknownFields and written back after the known fields, and they take part in equality and
 * hashing. CREATOR parcels the message on Android through the same adapter.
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
import com.squareup.wire.internal.sanitize
import java.time.Duration
import okio.ByteString

/**
 * With OMIT_IDENTITY, a field holding its proto3 default (empty text or a null duration) is never
 * written, so a decoded chunk cannot tell an empty value from an absent one.
 */
public class TranscriptionStreamDataChunk(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val text: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#DURATION",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val start_time: Duration?,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#DURATION",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val end_time: Duration?,
  unknownFields: ByteString,
) : AndroidMessage<TranscriptionStreamDataChunk, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so instances are made with the constructor or with copy.
   */
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument left out keeps this chunk's value, unknown bytes included.
   */
  public fun copy(
    text: String = this.text,
    start_time: Duration? = this.start_time,
    end_time: Duration? = this.end_time,
    unknownFields: ByteString = this.unknownFields,
  ): TranscriptionStreamDataChunk = TranscriptionStreamDataChunk(text, start_time, end_time,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranscriptionStreamDataChunk) return false
    return unknownFields == other.unknownFields &&
        text == other.text &&
        start_time == other.start_time &&
        end_time == other.end_time
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really works out to 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + (start_time?.hashCode() ?: 0)
      result = result * 37 + (end_time?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(text)}"""
    // Text is always listed, run through Wire's sanitize, while each time appears only when it is
    // non-null.
    if (start_time != null) result += """start_time=$start_time"""
    if (end_time != null) result += """end_time=$end_time"""
    return result.joinToString(prefix = "TranscriptionStreamDataChunk{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranscriptionStreamDataChunk> = object :
        ProtoAdapter<TranscriptionStreamDataChunk>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranscriptionStreamDataChunk::class, 
      "type.googleapis.com/deepl.pb.voice.TranscriptionStreamDataChunk", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      // Adds the tagged size of each field that encode would write to the raw length of the
      // unknown bytes; it must skip exactly the same empty or null fields as encode, or a length
      // prefix written around this message would not match its body.
      override fun encodedSize(value: TranscriptionStreamDataChunk): Int {
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        if (value.start_time != null) size += ProtoAdapter.DURATION.encodedSizeWithTag(2,
            value.start_time)
        if (value.end_time != null) size += ProtoAdapter.DURATION.encodedSizeWithTag(3,
            value.end_time)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TranscriptionStreamDataChunk) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        if (value.start_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 2,
            value.start_time)
        if (value.end_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 3, value.end_time)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in backwards (unknown bytes
      // first, then tags 3, 2, 1) to yield the same byte order as the forward encode: 1, 2, 3,
      // then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: TranscriptionStreamDataChunk) {
        writer.writeBytes(value.unknownFields)
        if (value.end_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 3, value.end_time)
        if (value.start_time != null) ProtoAdapter.DURATION.encodeWithTag(writer, 2,
            value.start_time)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      override fun decode(reader: ProtoReader): TranscriptionStreamDataChunk {
        var text: String = ""
        var start_time: Duration? = null
        var end_time: Duration? = null
        // Absent tags keep these defaults, and a tag that appears twice is assigned twice, so the
        // last value wins. forEachTag returns the bytes that readUnknownField collected for any
        // other tag.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            2 -> start_time = ProtoAdapter.DURATION.decode(reader)
            3 -> end_time = ProtoAdapter.DURATION.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranscriptionStreamDataChunk(
          text = text,
          start_time = start_time,
          end_time = end_time,
          unknownFields = unknownFields
        )
      }

      // Text is kept as it is, each present time is passed through the DURATION adapter's redact,
      // and unknown bytes are dropped.
      override fun redact(value: TranscriptionStreamDataChunk): TranscriptionStreamDataChunk =
          value.copy(
        start_time = value.start_time?.let(ProtoAdapter.DURATION::redact),
        end_time = value.end_time?.let(ProtoAdapter.DURATION::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<TranscriptionStreamDataChunk> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
