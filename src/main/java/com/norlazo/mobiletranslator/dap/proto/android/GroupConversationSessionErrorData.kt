/*
 * Holds an analytics message that pairs an optional group conversation session payload with
 * optional error details, and turns it into protobuf bytes and back through the companion ADAPTER.
 * Decoding walks every tag, keeps tags 1 and 2, and saves any other tag into unknownFields, so
 * those bytes survive a later re-encode. Both encoders write only the non-null fields plus the
 * saved unknown bytes. CREATOR reuses the same adapter to pass instances through Android Parcels.
 * Instances are immutable, and copy is the way to get a changed one.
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

public class GroupConversationSessionErrorData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.GroupConversationSessionData#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "groupConversationSessionData",
  )
  public val group_conversation_session_data: GroupConversationSessionData? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.ErrorData#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorData",
  )
  public val error_data: ErrorData? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GroupConversationSessionErrorData, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    group_conversation_session_data: GroupConversationSessionData? =
        this.group_conversation_session_data,
    error_data: ErrorData? = this.error_data,
    unknownFields: ByteString = this.unknownFields,
  ): GroupConversationSessionErrorData = GroupConversationSessionErrorData(group_conversation_session_data, error_data,
      unknownFields)

  /**
   * The unknownFields are compared too, so two messages with equal fields but different unknown
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GroupConversationSessionErrorData) return false
    if (unknownFields != other.unknownFields) return false
    if (group_conversation_session_data != other.group_conversation_session_data) return false
    if (error_data != other.error_data) return false
    return true
  }

  /**
   * The inherited hashCode field starts at 0 and caches the first result; with both fields null
   * the result is unknownFields.hashCode() * 37 * 37. A result that happens to be 0 is recomputed
   * on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (group_conversation_session_data?.hashCode() ?: 0)
      result = result * 37 + (error_data?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out and unknownFields are never printed, so an empty message prints as
   * GroupConversationSessionErrorData{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (group_conversation_session_data != null) result +=
        """group_conversation_session_data=$group_conversation_session_data"""
    if (error_data != null) result += """error_data=$error_data"""
    return result.joinToString(prefix = "GroupConversationSessionErrorData{", separator = ", ",
        postfix = "}")
  }

  /**
   * Always throws; build changed instances with copy instead.
   */
  @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GroupConversationSessionErrorData> = object :
        ProtoAdapter<GroupConversationSessionErrorData>(
      FieldEncoding.LENGTH_DELIMITED, 
      GroupConversationSessionErrorData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.GroupConversationSessionErrorData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // The total is the saved unknown bytes plus tag, length and body for each non-null field,
      // and it must match exactly what encode writes.
      override fun encodedSize(`value`: GroupConversationSessionErrorData): Int {
        var size = value.unknownFields.size
        if (value.group_conversation_session_data != null) size +=
            GroupConversationSessionData.ADAPTER.encodedSizeWithTag(1,
            value.group_conversation_session_data)
        if (value.error_data != null) size += ErrorData.ADAPTER.encodedSizeWithTag(2,
            value.error_data)
        return size
      }

      // Writes tag 1, then tag 2, then the saved unknown bytes, so known fields come out in tag
      // order.
      override fun encode(writer: ProtoWriter, `value`: GroupConversationSessionErrorData) {
        if (value.group_conversation_session_data != null) GroupConversationSessionData.ADAPTER.encodeWithTag(writer,
            1, value.group_conversation_session_data)
        if (value.error_data != null) ErrorData.ADAPTER.encodeWithTag(writer, 2, value.error_data)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in mirror order to give
      // the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GroupConversationSessionErrorData) {
        writer.writeBytes(value.unknownFields)
        if (value.error_data != null) ErrorData.ADAPTER.encodeWithTag(writer, 2, value.error_data)
        if (value.group_conversation_session_data != null) GroupConversationSessionData.ADAPTER.encodeWithTag(writer,
            1, value.group_conversation_session_data)
      }

      // A field that is absent from the input stays null. If a tag repeats, the later value
      // replaces the earlier one rather than merging with it.
      override fun decode(reader: ProtoReader): GroupConversationSessionErrorData {
        var group_conversation_session_data: GroupConversationSessionData? = null
        var error_data: ErrorData? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> group_conversation_session_data = GroupConversationSessionData.ADAPTER.decode(reader)
            2 -> error_data = ErrorData.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GroupConversationSessionErrorData(
          group_conversation_session_data = group_conversation_session_data,
          error_data = error_data,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message through its own adapter and drops the unknown bytes, which may
      // hold data the schema does not describe.
      override fun redact(`value`: GroupConversationSessionErrorData): GroupConversationSessionErrorData = value.copy(
        group_conversation_session_data = value.group_conversation_session_data?.let(GroupConversationSessionData.ADAPTER::redact),
        error_data = value.error_data?.let(ErrorData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<GroupConversationSessionErrorData> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
