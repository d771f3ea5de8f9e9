package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.OneOf
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Holds a stream id and at most one outcome: success under tag 2, failure under tag 3, or null
 * when neither arrived.
 */
class CreateAudioStreamResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  val stream_id: String,
  val success_or_failure: OneOf<Branch, *>? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateAudioStreamResponse, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateAudioStreamResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (success_or_failure != other.success_or_failure) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached value lives in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 recomputes it on every call.
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + stream_id.hashCode()
    result = result * 37 + (success_or_failure?.hashCode() ?: 0)
    hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    if (success_or_failure != null) result += """success_or_failure=$success_or_failure"""
    return result.joinToString(prefix = "CreateAudioStreamResponse{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    stream_id: String = this.stream_id,
    success_or_failure: OneOf<Branch, *>? = this.success_or_failure,
    unknownFields: ByteString = this.unknownFields,
  ): CreateAudioStreamResponse = CreateAudioStreamResponse(stream_id, success_or_failure,
      unknownFields)

  /** Key of one branch of the success_or_failure oneof. */
  @Suppress("UNCHECKED_CAST")
  public class Branch(
    tag: Int,
    adapter: ProtoAdapter<*>,
    declaredName: String,
  ) : OneOf.Key<Any?>(tag, adapter as ProtoAdapter<Any?>, declaredName) {
    // The value's type is not checked against the key's adapter here.
    public fun create(`value`: Any?): OneOf<Branch, *> = OneOf(this, value)

    public fun decode(reader: ProtoReader): OneOf<Branch, *> = create(adapter.decode(reader))
  }

  public companion object {
    private val successKey: Branch = Branch(
      tag = 2,
      adapter = CreateAudioStreamResponseSuccess.ADAPTER,
      declaredName = "success",
    )

    private val failureKey: Branch = Branch(
      tag = 3,
      adapter = CreateAudioStreamResponseFailure.ADAPTER,
      declaredName = "failure",
    )

    /**
     * decode looks tags up in this set. A branch missing here would be kept as an unknown field
     * instead.
     */
    public val keys: Set<Branch> = setOf(successKey, failureKey)

    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAudioStreamResponse> = object :
        ProtoAdapter<CreateAudioStreamResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAudioStreamResponse::class, 
      "type.googleapis.com/deepl.pb.voice.CreateAudioStreamResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      public override fun encodedSize(`value`: CreateAudioStreamResponse): Int {
        var size = value.unknownFields.size
        // An empty stream_id is not written at all. Decode starts from the same empty value, so a
        // round trip keeps it.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        size += value.success_or_failure?.encodedSizeWithTag() ?: 0
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CreateAudioStreamResponse) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        value.success_or_failure?.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields go in opposite order. The resulting bytes
      // match the forward encode, with unknown fields last.
      public override fun encode(writer: ReverseProtoWriter, `value`: CreateAudioStreamResponse) {
        writer.writeBytes(value.unknownFields)
        value.success_or_failure?.encodeWithTag(writer)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      public override fun decode(reader: ProtoReader): CreateAudioStreamResponse {
        var stream_id: String = ""
        var success_or_failure: OneOf<Branch, *>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            else -> {
              // Any other known tag selects a branch of the oneof.
              for (key in keys) {
                // If both tag 2 and tag 3 arrive, the later one replaces the earlier, so at most
                // one branch survives decoding. Returning here keeps the branch bytes out of
                // unknownFields.
                if (tag == key.tag) {
                  success_or_failure = key.decode(reader)
                  return@forEachTag Unit
                }
              }
              // Tags other than 1, 2 and 3 are kept raw and written back after the known fields on
              // encode.
              reader.readUnknownField(tag)
            }
          }
        }
        return CreateAudioStreamResponse(
          stream_id = stream_id,
          success_or_failure = success_or_failure,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped. stream_id and the branch payload stay as they are.
      public override fun redact(`value`: CreateAudioStreamResponse): CreateAudioStreamResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateAudioStreamResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
