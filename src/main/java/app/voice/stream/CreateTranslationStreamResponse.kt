package app.voice.stream

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.OneOf
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import android.os.Parcelable
import okio.ByteString

/**
 * Adds the success_or_failure oneof on tags 3 and 4. Null means neither choice was present.
 */
public class CreateTranslationStreamResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "translationStreamId",
    schemaIndex = 1,
  )
  public val translation_stream_id: String,
  public val success_or_failure: OneOf<SuccessOrFailure<*>, *>? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateTranslationStreamResponse, Nothing>(ADAPTER, unknownFields) {
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTranslationStreamResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (translation_stream_id != other.translation_stream_id) return false
    // Two responses are equal only if the same choice key is set with equal values.
    if (success_or_failure != other.success_or_failure) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + translation_stream_id.hashCode()
      result = result * 37 + (success_or_failure?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    result += """translation_stream_id=${sanitize(translation_stream_id)}"""
    if (success_or_failure != null) result += """success_or_failure=$success_or_failure"""
    return result.joinToString(prefix = "CreateTranslationStreamResponse{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    stream_id: String = this.stream_id,
    translation_stream_id: String = this.translation_stream_id,
    success_or_failure: OneOf<SuccessOrFailure<*>, *>? = this.success_or_failure,
    unknownFields: ByteString = this.unknownFields,
  ): CreateTranslationStreamResponse = CreateTranslationStreamResponse(stream_id,
      translation_stream_id, success_or_failure, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateTranslationStreamResponse> = object :
        ProtoAdapter<CreateTranslationStreamResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTranslationStreamResponse::class, 
      "type.googleapis.com/deepl.pb.voice.CreateTranslationStreamResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override public fun encodedSize(value: CreateTranslationStreamResponse): Int {
        var size = value.unknownFields.size
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.translation_stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.translation_stream_id)
        // The OneOf sizes its value under its own key's tag, 3 or 4.
        if (value.success_or_failure != null) size +=
            value.success_or_failure.encodedSizeWithTag()
        return size
      }

      override public fun encode(writer: ProtoWriter, value: CreateTranslationStreamResponse): Unit {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        value.success_or_failure?.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      override public fun encode(writer: ReverseProtoWriter,
          value: CreateTranslationStreamResponse): Unit {
        writer.writeBytes(value.unknownFields)
        // Writing the oneof before tags 2 and 1 yields forward order 1, 2, choice, unknown. This
        // matches the ProtoWriter encode.
        value.success_or_failure?.encodeWithTag(writer)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override public fun decode(reader: ProtoReader): CreateTranslationStreamResponse {
        var stream_id: String = ""
        var translation_stream_id: String = ""
        var success_or_failure: OneOf<SuccessOrFailure<*>, *>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> translation_stream_id = ProtoAdapter.STRING.decode(reader)
            else -> {
              // Any other known tag belongs to the success_or_failure oneof.
              for (choiceKey in SUCCESS_OR_FAILURE_KEYS) {
                // If both 3 and 4 arrive, the later one replaces the earlier, so at most one
                // choice survives.
                if (tag == choiceKey.tag) {
                  success_or_failure = choiceKey.decode(reader)
                  // Returning here skips readUnknownField, so a matched choice is not also stored
                  // as an unknown field.
                  return@forEachTag Unit
                }
              }
              reader.readUnknownField(tag)
            }
          }
        }
        return CreateTranslationStreamResponse(
          stream_id = stream_id,
          translation_stream_id = translation_stream_id,
          success_or_failure = success_or_failure,
          unknownFields = unknownFields
        )
      }

      // success_or_failure, including any nested message, is kept unredacted; only unknown fields
      // are dropped.
      override public fun redact(value: CreateTranslationStreamResponse):
          CreateTranslationStreamResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateTranslationStreamResponse> =
        AndroidMessage.newCreator(ADAPTER)

    // The tag numbers here decide which incoming tags decode as the oneof. Tag 3 maps to success
    // and tag 4 to failure.
    private val SUCCESS_OR_FAILURE_SUCCESS:
        SuccessOrFailure<CreateTranslationStreamResponseSuccess> =
        SuccessOrFailure(3, CreateTranslationStreamResponseSuccess.ADAPTER, "success")

    private val SUCCESS_OR_FAILURE_FAILURE:
        SuccessOrFailure<CreateTranslationStreamResponseFailure> =
        SuccessOrFailure(4, CreateTranslationStreamResponseFailure.ADAPTER, "failure")

    // decode matches incoming tags against this set. A choice missing from it would be stored as
    // an unknown field instead.
    @JvmStatic
    public val SUCCESS_OR_FAILURE_KEYS: Set<SuccessOrFailure<*>> =
        setOf(SUCCESS_OR_FAILURE_SUCCESS, SUCCESS_OR_FAILURE_FAILURE)

    private const val serialVersionUID: Long = 0L
  }

  /** Key of one field of the success_or_failure oneof. */
  public class SuccessOrFailure<T>(
    tag: Int,
    adapter: ProtoAdapter<T>,
    declaredName: String,
  ) : OneOf.Key<T>(tag = tag, adapter = adapter, declaredName = declaredName) {
    /**
     * The type parameter ties the value to this key's adapter, so a choice cannot hold the wrong
     * message type.
     */
    public fun create(value: T): OneOf<SuccessOrFailure<T>, T> = OneOf(this, value)

    public fun decode(reader: ProtoReader): OneOf<SuccessOrFailure<T>, T> =
        create(adapter.decode(reader))
  }
}
