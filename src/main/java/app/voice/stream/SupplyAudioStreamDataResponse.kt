/*
 * Holds the reply to one supplied audio chunk. It echoes stream_id and sequence, and it holds at
 * most one of a success or a failure message in the oneof success_or_failure. The oneof is a OneOf
 * value tagged by a SuccessOrFailureKey. The two keys in KEYS bind tags 3 and 4 to the adapters of
 * the success and failure types. ADAPTER writes the plain fields only when they are non-default
 * and hands the oneof to its key for sizing and encoding. decode looks up every tag other than 1
 * and 2 in KEYS before keeping it as unknown bytes. CREATOR reuses ADAPTER for Parcel transfer,
 * and copy replaces newBuilder, which always throws.
 */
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class SupplyAudioStreamDataResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val sequence: Long = 0L,
  success_or_failure: OneOf<SuccessOrFailureKey<*>, *>? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SupplyAudioStreamDataResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Null means neither branch is set. Otherwise the key says which branch is held, and the value's
   * type follows from that key.
   */
  public val success_or_failure: OneOf<SuccessOrFailureKey<*>, *>? = success_or_failure

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SupplyAudioStreamDataResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (sequence != other.sequence) return false
    if (success_or_failure != other.success_or_failure) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + stream_id.hashCode()
    result = result * 37 + sequence.hashCode()
    // An unset oneof adds 0 here, so it still shifts the running hash by the factor 37.
    result = result * 37 + (success_or_failure?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    result += """sequence=$sequence"""
    // The oneof appears in the text only when a branch is set.
    if (success_or_failure != null) result += """success_or_failure=$success_or_failure"""
    return result.joinToString(prefix = "SupplyAudioStreamDataResponse{", separator = ", ", postfix
        = "}")
  }

  public fun copy(
    stream_id: String = this.stream_id,
    sequence: Long = this.sequence,
    success_or_failure: OneOf<SuccessOrFailureKey<*>, *>? = this.success_or_failure,
    unknownFields: ByteString = this.unknownFields,
  ): SupplyAudioStreamDataResponse = SupplyAudioStreamDataResponse(stream_id, sequence,
      success_or_failure, unknownFields)

  /**
   * A key ties one oneof branch's field tag and name to the adapter for that branch's value type,
   * so both branches can be handled through one type. create wraps a value under this key, and
   * decode reads one value with this key's adapter and then wraps it.
   */
  public class SuccessOrFailureKey<T>(
    tag: Int,
    adapter: ProtoAdapter<T>,
    declaredName: String,
  ) : OneOf.Key<T>(tag, adapter, declaredName) {
    public fun create(`value`: T): OneOf<SuccessOrFailureKey<T>, T> = OneOf(this, value)

    public fun decode(reader: ProtoReader): OneOf<SuccessOrFailureKey<T>, T> =
        create(adapter.decode(reader))
  }

  public companion object {
    private val SUCCESS_KEY: SuccessOrFailureKey<SupplyAudioStreamDataResponseSuccess> =
        SuccessOrFailureKey(
      3, 
      SupplyAudioStreamDataResponseSuccess.ADAPTER, 
      "success"
    )

    private val FAILURE_KEY: SuccessOrFailureKey<SupplyAudioStreamDataResponseFailure> =
        SuccessOrFailureKey(
      4, 
      SupplyAudioStreamDataResponseFailure.ADAPTER, 
      "failure"
    )

    /**
     * decode scans this set to turn tags 3 and 4 into a branch. A branch missing from this set
     * would fall through to unknown fields.
     */
    @JvmStatic
    public val KEYS: Set<SuccessOrFailureKey<*>> = setOf(SUCCESS_KEY, FAILURE_KEY)

    @JvmField
    public val ADAPTER: ProtoAdapter<SupplyAudioStreamDataResponse> = object :
        ProtoAdapter<SupplyAudioStreamDataResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SupplyAudioStreamDataResponse::class, 
      "type.googleapis.com/deepl.pb.voice.SupplyAudioStreamDataResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(`value`: SupplyAudioStreamDataResponse): Int {
        var size = value.unknownFields.size
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.sequence != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.sequence)
        // The oneof is sized through its key's tag and adapter with no default-value test, unlike
        // stream_id and sequence. A set branch is therefore always counted, even if its message is
        // empty, and an unset oneof adds 0.
        size += value.success_or_failure?.encodedSizeWithTag() ?: 0
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SupplyAudioStreamDataResponse) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sequence)
        value.success_or_failure?.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: SupplyAudioStreamDataResponse) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer gets the unknown bytes first, then the oneof, sequence and stream_id,
        // which yields the same byte order as the forward encode.
        value.success_or_failure?.encodeWithTag(writer)
        if (value.sequence != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sequence)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override fun decode(reader: ProtoReader): SupplyAudioStreamDataResponse {
        var stream_id: String = ""
        var sequence: Long = 0L
        var success_or_failure: OneOf<SuccessOrFailureKey<*>, *>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> sequence = ProtoAdapter.UINT64.decode(reader)
            else -> {
              for (key in KEYS) {
                if (key.tag == tag) {
                  success_or_failure = key.decode(reader)
                  // The field's value has already been consumed by key.decode. Returning skips
                  // readUnknownField, which would otherwise try to read the same field again from
                  // a reader that has moved past it.
                  return@forEachTag Unit
                }
              }
              reader.readUnknownField(tag)
            }
          }
        }
        return SupplyAudioStreamDataResponse(
          stream_id = stream_id,
          sequence = sequence,
          success_or_failure = success_or_failure,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; the message inside the oneof is kept as is, not redacted.
      override fun redact(`value`: SupplyAudioStreamDataResponse): SupplyAudioStreamDataResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SupplyAudioStreamDataResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
