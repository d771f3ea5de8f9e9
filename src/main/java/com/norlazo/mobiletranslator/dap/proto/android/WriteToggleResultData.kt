/*
 * Carries one enum outcome of a write toggle as a proto3 message and converts it to and from the
 * protobuf wire format and Android parcels. The companion ADAPTER does all sizing, encoding and
 * decoding, and CREATOR routes parceling through that same adapter. Field 1 is left out whenever
 * it holds WRITE_TOGGLE_RESULT_UNSPECIFIED. Bytes for tags this class does not know are kept in
 * unknownFields and written back out, so a decode and encode round trip keeps them.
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
import okio.ByteString

public class WriteToggleResultData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.WriteToggleResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val result: WriteToggleResult = WriteToggleResult.WRITE_TOGGLE_RESULT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteToggleResultData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Builders are not available for this message")
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteToggleResultData) return false
    // Unknown fields take part in equality, so two messages with the same result but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result=${this.result}"""
    return result.joinToString(prefix = "WriteToggleResultData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    result: WriteToggleResult = this.result,
    unknownFields: ByteString = this.unknownFields,
  ): WriteToggleResultData = WriteToggleResultData(result, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0

    @JvmField
    public val ADAPTER: ProtoAdapter<WriteToggleResultData> = object :
        ProtoAdapter<WriteToggleResultData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteToggleResultData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteToggleResultData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: WriteToggleResultData): Int {
        // Example: empty unknownFields and the unspecified result give size 0, which matches the
        // zero bytes that encode writes for that case.
        var size = value.unknownFields.size
        if (value.result != WriteToggleResult.WRITE_TOGGLE_RESULT_UNSPECIFIED) size +=
            WriteToggleResult.ADAPTER.encodedSizeWithTag(1, value.result)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WriteToggleResultData): Unit {
        if (value.result != WriteToggleResult.WRITE_TOGGLE_RESULT_UNSPECIFIED)
            WriteToggleResult.ADAPTER.encodeWithTag(writer, 1, value.result)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WriteToggleResultData): Unit {
        // The reverse writer fills its buffer from the end, so writing unknown fields first places
        // them after field 1. This gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.result != WriteToggleResult.WRITE_TOGGLE_RESULT_UNSPECIFIED)
            WriteToggleResult.ADAPTER.encodeWithTag(writer, 1, value.result)
      }

      public override fun decode(reader: ProtoReader): WriteToggleResultData {
        var result: WriteToggleResult = WriteToggleResult.WRITE_TOGGLE_RESULT_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              result = WriteToggleResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant is stored as an unknown varint field
              // instead of failing. The result stays unspecified, but the number survives
              // re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteToggleResultData(result, unknownFields)
      }

      // Redaction only drops the preserved unknown bytes and keeps result.
      public override fun redact(`value`: WriteToggleResultData): WriteToggleResultData =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteToggleResultData> = AndroidMessage.newCreator(ADAPTER)
  }
}
