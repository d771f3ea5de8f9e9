/*
 * Models a click on an alternative as its AlternativeType plus its uint32 position in the list,
 * and converts it to and from protobuf bytes and Parcels. The companion ADAPTER does the byte
 * work. Each field is written only when it differs from its proto3 default, and decode starts from
 * those defaults, so an absent field reads back as UNSPECIFIED or 0. An enum number the decoder
 * does not know is not lost but kept in unknownFields, which equals, hashCode and re-encoding all
 * carry along. CREATOR reuses ADAPTER for Parcels, and copy takes the place of a builder.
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

/**
 * A user clicked on the text on an alternative
 */
public class AlternativeClickedData(
  /**
   * Type of alternative which is clicked
   */
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.AlternativeType#ADAPTER",
    jsonName = "alternativeType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val alternative_type: AlternativeType = AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED,
  /**
   * Index of the alternative in the whole list
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "listIndex",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val list_index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AlternativeClickedData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws, so copy is the supported way to change a field.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(alternative_type: AlternativeType = this.alternative_type, list_index: Int =
      this.list_index, unknownFields: ByteString = this.unknownFields): AlternativeClickedData
      = AlternativeClickedData(alternative_type, list_index, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AlternativeClickedData) return false
    if (unknownFields != other.unknownFields) return false
    if (alternative_type != other.alternative_type) return false
    if (list_index != other.list_index) return false
    return true
  }

  /**
   * The hash starts from unknownFields and folds in each field with a multiplier of 37. It is
   * cached in the base class once it is non-zero.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + alternative_type.hashCode()
      result = result * 37 + list_index.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """alternative_type=$alternative_type"""
    result += """list_index=$list_index"""
    return result.joinToString(prefix = "AlternativeClickedData{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AlternativeClickedData> = object :
        ProtoAdapter<AlternativeClickedData>(
      FieldEncoding.LENGTH_DELIMITED, 
      AlternativeClickedData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.AlternativeClickedData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(`value`: AlternativeClickedData): Int {
        var size = value.unknownFields.size
        // With ALTERNATIVE_TYPE_WORD and list_index 5, each field adds a one-byte tag and a
        // one-byte varint, so the size is 4 plus the unknown bytes.
        if (value.alternative_type != AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED) size +=
            AlternativeType.ADAPTER.encodedSizeWithTag(1, value.alternative_type)
        if (value.list_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.list_index)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AlternativeClickedData) {
        if (value.alternative_type != AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED)
            AlternativeType.ADAPTER.encodeWithTag(writer, 1, value.alternative_type)
        if (value.list_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.list_index)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in descending tag order after unknownFields because the reverse writer prepends.
      // The final output reads tag 1, then tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: AlternativeClickedData) {
        writer.writeBytes(value.unknownFields)
        if (value.list_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.list_index)
        if (value.alternative_type != AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED)
            AlternativeType.ADAPTER.encodeWithTag(writer, 1, value.alternative_type)
      }

      override fun decode(reader: ProtoReader): AlternativeClickedData {
        var alternative_type: AlternativeType = AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED
        var list_index: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              alternative_type = AlternativeType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // UINT32 decodes into a Kotlin Int, so values above Int.MAX_VALUE show up as negative
            // numbers.
            2 -> list_index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AlternativeClickedData(
          alternative_type = alternative_type,
          list_index = list_index,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed, and both known fields survive redaction.
      override fun redact(`value`: AlternativeClickedData): AlternativeClickedData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Rebuilds instances from a Parcel by passing the parcelled bytes through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<AlternativeClickedData> =
        AndroidMessage.newCreator(ADAPTER)

    private val serialVersionUID: Long = 0L
  }
}
