/*
 * Wraps a single proto3 integer, a task progress percentage, as an immutable message whose ADAPTER
 * handles sizing, encoding and decoding. A value of 0 is never written, so a message left at its
 * default encodes to just its preserved unknown bytes. Decoding a message with field 1 absent
 * yields 0. Unrecognized tags read during decode are carried in unknownFields and written back
 * after field 1.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * No range check is applied: any Int, including a negative value or one above 100, is stored and
 * encoded as given.
 */
public class TaskMetaInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "progressInPercent",
    schemaIndex = 0,
  )
  public val progress_in_percent: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TaskMetaInfo, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TaskMetaInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (progress_in_percent != other.progress_in_percent) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + progress_in_percent.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The value is printed even when it is 0, for example "TaskMetaInfo{progress_in_percent=0}".
    result += """progress_in_percent=$progress_in_percent"""
    return result.joinToString(prefix = "TaskMetaInfo{", separator = ", ", postfix = "}")
  }

  public fun copy(progress_in_percent: Int = this.progress_in_percent,
      unknownFields: ByteString = this.unknownFields): TaskMetaInfo =
      TaskMetaInfo(progress_in_percent, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TaskMetaInfo> = object : ProtoAdapter<TaskMetaInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      TaskMetaInfo::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TaskMetaInfo", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: TaskMetaInfo): Int {
        var size = value.unknownFields.size
        // Worked sizes: 42 costs one tag byte plus one varint byte, 2 in total, and 0 costs
        // nothing. A negative int32 is sign-extended to a 10-byte varint, which gives 11.
        if (value.progress_in_percent != 0) size += 
            ProtoAdapter.INT32.encodedSizeWithTag(1, value.progress_in_percent)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TaskMetaInfo) {
        if (value.progress_in_percent != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
            value.progress_in_percent)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TaskMetaInfo) {
        writer.writeBytes(value.unknownFields)
        // Unknown bytes are written first because the reverse writer builds output back to front;
        // they end up after field 1, as in the forward encode.
        if (value.progress_in_percent != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
            value.progress_in_percent)
      }

      public override fun decode(reader: ProtoReader): TaskMetaInfo {
        var progress_in_percent: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites the previous value, so the
            // last occurrence wins.
            1 -> progress_in_percent = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TaskMetaInfo(
          progress_in_percent = progress_in_percent,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the progress value is kept unchanged.
      public override fun redact(`value`: TaskMetaInfo): TaskMetaInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
