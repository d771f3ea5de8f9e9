/*
 * Carries a result code and a detail text as a proto3 message, with ADAPTER converting between
 * instances and protobuf bytes. Encoding skips fields at their defaults, an UNSPECIFIED code and
 * empty text, and decoding fills those defaults back in. Unrecognised tags and unrecognised code
 * numbers both end up in unknownFields, which encode writes back out, so values not known here
 * pass through unchanged.
 */
package com.norlazo.mobiletranslator.dap.proto.android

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
import okio.ByteString

/**
 *  A simple response indicating success/failure of something.
 */
public class Response(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.ResponseCode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: ResponseCode = ResponseCode.RESPONSE_CODE_UNSPECIFIED,
  /**
   *  Set in case of RESPONSE_CODE_INVALID_MESSAGE
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "invalidMessageDetails",
    schemaIndex = 1,
  )
  public val invalid_message_details: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
  ) : com.squareup.wire.AndroidMessage<Response, Nothing>(ADAPTER, unknownFields) {

  /**
   * Unknown bytes take part in equality, so two responses with the same code differ when only one
   * kept an unrecognised code number.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Response) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (invalid_message_details != other.invalid_message_details) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, 0 meaning not yet computed: ((hash(unknownFields) * 37
   * + hash(code)) * 37 + hash(invalid_message_details)).
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + invalid_message_details.hashCode()
      hashCode = result
    }
    return result
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    result += """invalid_message_details=${sanitize(invalid_message_details)}"""
    return result.joinToString(prefix = "Response{", separator = ", ", postfix = "}")
  }

  /**
   * Nothing here ties invalid_message_details to a particular code; a copy may pair any text with
   * any code.
   */
  public fun copy(
    code: ResponseCode = this.code,
    invalid_message_details: String = this.invalid_message_details,
    unknownFields: ByteString = this.unknownFields,
  ): Response = Response(code, invalid_message_details, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Response> = object : ProtoAdapter<Response>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      Response::class, 
      "type.googleapis.com/deepl.pb.analytics.android.Response", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // The code is written as a varint, so RESPONSE_CODE_ERROR (2) adds one key byte plus one
      // value byte, 2 in all.
      override fun encodedSize(`value`: Response): Int {
        var size = value.unknownFields.size
        if (value.code != ResponseCode.RESPONSE_CODE_UNSPECIFIED) size +=
            ResponseCode.ADAPTER.encodedSizeWithTag(1, value.code)
        if (value.invalid_message_details != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.invalid_message_details)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Response) {
        if (value.code != ResponseCode.RESPONSE_CODE_UNSPECIFIED)
            ResponseCode.ADAPTER.encodeWithTag(writer, 1, value.code)
        if (value.invalid_message_details != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.invalid_message_details)
        writer.writeBytes(value.unknownFields)
      }

      // This writer prepends, so writing unknown bytes, then field 2, then field 1 yields field 1,
      // field 2, unknown bytes, as the forward encode does.
      override fun encode(writer: ReverseProtoWriter, `value`: Response) {
        writer.writeBytes(value.unknownFields)
        if (value.invalid_message_details != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.invalid_message_details)
        if (value.code != ResponseCode.RESPONSE_CODE_UNSPECIFIED)
            ResponseCode.ADAPTER.encodeWithTag(writer, 1, value.code)
      }

      // Fields not present keep their defaults; a repeated tag overwrites the earlier value.
      override fun decode(reader: ProtoReader): Response {
        var code: ResponseCode = ResponseCode.RESPONSE_CODE_UNSPECIFIED
        var invalid_message_details: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> try {
              code = ResponseCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised number, say 7, leaves code as it was and is stored as a varint
              // under tag 1, so re-encoding writes 7 back through unknownFields even while code is
              // UNSPECIFIED and itself skipped.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> invalid_message_details = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return Response(
          code = code,
          invalid_message_details = invalid_message_details,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are removed; the code and the detail text stay.
      override fun redact(`value`: Response): Response = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<Response> = AndroidMessage.newCreator(ADAPTER)
  }
}
