/*
 * Defines a Wire message whose fields idle and translator_task_meta_info share the "message"
 * oneof, so at most one may be set. The companion ADAPTER sizes, writes and reads each field by
 * delegating to that type's own adapter under tags 1 and 2, and keeps any other tag as unknown
 * bytes. The init check applies to every instance, including those built by decode, copy and
 * redact.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import albeza.translator.TaskMetaInfo
import okio.ByteString

/**
 * Holds at most one of the "message" oneof fields.
 */
class MetaInfoMessage(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.Idle#ADAPTER",
    schemaIndex = 0,
    oneofName = "message",
  )
  val idle: Idle?,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.translator.TaskMetaInfo#ADAPTER",
    jsonName = "translatorTaskMetaInfo",
    schemaIndex = 1,
    oneofName = "message",
  )
  val translator_task_meta_info: TaskMetaInfo?,
  unknownFields: ByteString
) : Message<MetaInfoMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * require throws IllegalArgumentException when both fields are non-null, while zero or one set
   * passes.
   */
  init {
    require(countNonNull(idle, translator_task_meta_info) <= 1) {
      "At most one of idle, translator_task_meta_info may be non-null"
    }
  }

  /**
   * Always throws, so callers use the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MetaInfoMessage) return false
    if (unknownFields != other.unknownFields) return false
    if (idle != other.idle) return false
    if (translator_task_meta_info != other.translator_task_meta_info) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that comes out as
    // 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying by 37 before adding each field makes the field order count, and a null field
      // adds 0.
      result = result * 37 + (idle?.hashCode() ?: 0)
      result = result * 37 + (translator_task_meta_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed, so a message with neither set prints as MetaInfoMessage{}.
    if (idle != null) result += """idle=$idle"""
    if (translator_task_meta_info != null) result += """translator_task_meta_info=$translator_task_meta_info"""
    return result.joinToString(prefix = "MetaInfoMessage{", separator = ", ", postfix = "}")
  }

  /**
   * copy has no defaults, so all three values must be passed, and passing two non-null fields
   * fails in init.
   */
  fun copy(
    idle: Idle?,
    translator_task_meta_info: TaskMetaInfo?,
    unknownFields: ByteString
  ): MetaInfoMessage = MetaInfoMessage(idle, translator_task_meta_info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MetaInfoMessage> = object : ProtoAdapter<MetaInfoMessage>(
      FieldEncoding.LENGTH_DELIMITED,
      MetaInfoMessage::class,
      "type.googleapis.com/deepl.pb.albeza.MetaInfoMessage",
      Syntax.PROTO_3,
      null,
      "albeza/protocol.proto"
    ) {
      override fun encodedSize(value: MetaInfoMessage): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag gives 0 for a null value, so the unset oneof branch adds nothing to
        // the size.
        size += Idle.ADAPTER.encodedSizeWithTag(1, value.idle)
        size += TaskMetaInfo.ADAPTER.encodedSizeWithTag(2, value.translator_task_meta_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: MetaInfoMessage) {
        Idle.ADAPTER.encodeWithTag(writer, 1, value.idle)
        TaskMetaInfo.ADAPTER.encodeWithTag(writer, 2, value.translator_task_meta_info)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the parts are written in reverse
      // order: unknown bytes, tag 2, then tag 1. This yields the same byte layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: MetaInfoMessage) {
        writer.writeBytes(value.unknownFields)
        TaskMetaInfo.ADAPTER.encodeWithTag(writer, 2, value.translator_task_meta_info)
        Idle.ADAPTER.encodeWithTag(writer, 1, value.idle)
      }

      override fun decode(reader: ProtoReader): MetaInfoMessage {
        var idle: Idle? = null
        var translator_task_meta_info: TaskMetaInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the later value replaces the earlier one.
            1 -> idle = Idle.ADAPTER.decode(reader)
            2 -> translator_task_meta_info = TaskMetaInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input carrying both tag 1 and tag 2 makes this constructor's require fail with
        // IllegalArgumentException.
        return MetaInfoMessage(
          idle = idle,
          translator_task_meta_info = translator_task_meta_info,
          unknownFields = unknownFields
        )
      }

      // Each set branch is redacted through its own adapter, and unknown bytes are dropped.
      override fun redact(value: MetaInfoMessage): MetaInfoMessage = value.copy(
        idle = value.idle?.let(Idle.ADAPTER::redact),
        translator_task_meta_info = value.translator_task_meta_info?.let(TaskMetaInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
