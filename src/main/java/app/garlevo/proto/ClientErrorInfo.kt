/*
 * Holds a proto3 error record made of a status code, an optional detail code and a list of
 * fallback detail codes, and its companion adapter converts it to and from protobuf wire bytes.
 * Decoding starts from the proto3 defaults, overwrites them tag by tag, and builds an instance
 * whose list is stored as an immutable copy. Encoding skips fields that equal their default, and
 * encodedSize uses the same conditions, so the computed size and the written bytes agree. Tags the
 * schema here does not know are kept in unknownFields and written back out, so a decode followed
 * by an encode keeps them.
 */
package app.garlevo.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class ClientErrorInfo(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.signalr.StatusCode#ADAPTER",
    jsonName = "statusCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val status_code: StatusCode,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.signalr.DetailCode#ADAPTER",
    jsonName = "detailCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val detail_code: DetailCode?,
  fallback_detail_codes: List<DetailCode>,
  unknownFields: ByteString,
) : Message<ClientErrorInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "deepl.pb.albeza.signalr.DetailCode#ADAPTER",
    jsonName = "fallbackDetailCodes",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * Wire's immutableCopyOf stores an unmodifiable copy, so the mutable list the decoder builds, or
   * one a caller passes in, can change later without changing this message.
   */
  public val fallback_detail_codes: List<DetailCode> =
      immutableCopyOf("fallback_detail_codes", fallback_detail_codes)

  /**
   * unknownFields takes part in equality, so two messages with the same known fields but different
   * retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClientErrorInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (status_code != other.status_code) return false
    if (detail_code != other.detail_code) return false
    if (fallback_detail_codes != other.fallback_detail_codes) return false
    return true
  }

  /**
   * The result is cached in the base class's hashCode field, with 0 meaning not yet computed; a
   * hash that really comes out as 0 is recomputed on every call. A null detail_code contributes 0
   * to the sum.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + status_code.hashCode()
      result = result * 37 + (detail_code?.hashCode() ?: 0)
      result = result * 37 + fallback_detail_codes.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * status_code is always printed, detail_code only when non-null, and the list only when
   * non-empty; unknownFields never appears. For example, a message with only a status code prints
   * as ClientErrorInfo{status_code=...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status_code=$status_code"""
    if (detail_code != null) result += """detail_code=$detail_code"""
    if (fallback_detail_codes.isNotEmpty()) result += """fallback_detail_codes=$fallback_detail_codes"""
    return result.joinToString(prefix="ClientErrorInfo{", separator=", ", postfix="}")
  }

  /**
   * Instances have no setters, so copy is how a field is changed; a list passed here goes through
   * immutableCopyOf again in the constructor.
   */
  public fun copy(
    status_code: StatusCode = this.status_code,
    detail_code: DetailCode? = this.detail_code,
    fallback_detail_codes: List<DetailCode> = this.fallback_detail_codes,
    unknownFields: ByteString = this.unknownFields,
  ): ClientErrorInfo = ClientErrorInfo(status_code, detail_code, fallback_detail_codes, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ClientErrorInfo> = object :
        ProtoAdapter<ClientErrorInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClientErrorInfo::class, 
      "type.googleapis.com/deepl.pb.albeza.signalr.ClientErrorInfo", 
      Syntax.PROTO_3, 
      null, 
      "albeza/signalr_service.proto"
    ) {
      // Must apply exactly the same skip rules as encode, or the length prefix written for this
      // message will not match its bytes. An empty fallback list adds 0, because the repeated
      // adapter writes nothing when there are no elements.
      override fun encodedSize(`value`: ClientErrorInfo): Int {
        var size = value.unknownFields.size
        if (value.status_code != StatusCode.STATUS_CODE_UNSPECIFIED) size +=
            StatusCode.ADAPTER.encodedSizeWithTag(1, value.status_code)
        if (value.detail_code != null) size += DetailCode.ADAPTER.encodedSizeWithTag(2, value.detail_code)
        size += DetailCode.ADAPTER.asRepeated().encodedSizeWithTag(3, value.fallback_detail_codes)
        return size
      }

      // Fields are written in tag order 1, 2, 3, and the retained unknown bytes are appended last.
      override fun encode(writer: ProtoWriter, `value`: ClientErrorInfo) {
        if (value.status_code != StatusCode.STATUS_CODE_UNSPECIFIED) StatusCode.ADAPTER.encodeWithTag(writer, 1, value.status_code)
        if (value.detail_code != null) DetailCode.ADAPTER.encodeWithTag(writer, 2, value.detail_code)
        DetailCode.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.fallback_detail_codes)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end toward the front, so the steps run in the
      // opposite order of the forward encode to produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: ClientErrorInfo) {
        writer.writeBytes(value.unknownFields)
        DetailCode.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.fallback_detail_codes)
        if (value.detail_code != null) DetailCode.ADAPTER.encodeWithTag(writer, 2, value.detail_code)
        if (value.status_code != StatusCode.STATUS_CODE_UNSPECIFIED) StatusCode.ADAPTER.encodeWithTag(writer, 1, value.status_code)
      }

      // If tag 1 or 2 appears more than once, the later value replaces the earlier one; each tag 3
      // occurrence appends one element.
      override fun decode(reader: ProtoReader): ClientErrorInfo {
        var statusCode: StatusCode = StatusCode.STATUS_CODE_UNSPECIFIED
        var detailCode: DetailCode? = null
        val fallbackDetailCodes = mutableListOf<DetailCode>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A status number with no matching constant does not fail the decode: its raw value is
            // kept as a varint unknown field, and statusCode keeps its previous value, the
            // unspecified default if none was read.
            1 -> try {
              statusCode = StatusCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> detailCode = DetailCode.ADAPTER.decode(reader)
            3 -> fallbackDetailCodes.add(DetailCode.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ClientErrorInfo(
          status_code = statusCode,
          detail_code = detailCode,
          fallback_detail_codes = fallbackDetailCodes,
          unknownFields = unknownFields
        )
      }

      // status_code is kept as is. Detail codes pass through DetailCode's redact, and the retained
      // unknown bytes are dropped.
      override fun redact(`value`: ClientErrorInfo): ClientErrorInfo = value.copy(
        detail_code = value.detail_code?.let(DetailCode.ADAPTER::redact),
        fallback_detail_codes = value.fallback_detail_codes.redactElements(DetailCode.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
