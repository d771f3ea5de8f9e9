/*
 * Holds an analytics message with two purchase identifier strings and encodes it to protobuf bytes
 * and back through the companion ADAPTER, under proto3 rules. An empty string is the default
 * value, so it is never written and decodes back to empty. Tags other than 1 and 2 are kept in
 * unknownFields and written out again after the known fields. CREATOR wraps the same adapter so
 * instances can pass through Android Parcels.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class InAppPurchaseData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "productId",
  )
  public val product_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "basePlanId",
  )
  public val base_plan_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<InAppPurchaseData, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    product_id: String = this.product_id,
    base_plan_id: String = this.base_plan_id,
    unknownFields: ByteString = this.unknownFields,
  ): InAppPurchaseData = InAppPurchaseData(product_id, base_plan_id, unknownFields)

  /**
   * Both strings and the unknown bytes must match; an empty string and an unset field count as
   * equal, because both are "".
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InAppPurchaseData) return false
    if (unknownFields != other.unknownFields) return false
    if (product_id != other.product_id) return false
    if (base_plan_id != other.base_plan_id) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field; a computed value of 0 is not cached and is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + product_id.hashCode()
      result = result * 37 + base_plan_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both fields are always printed, even when empty, and each goes through sanitize; unknownFields
   * are not printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """product_id=${sanitize(product_id)}"""
    result += """base_plan_id=${sanitize(base_plan_id)}"""
    return result.joinToString(prefix = "InAppPurchaseData{", separator = ", ", postfix = "}")
  }

  @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<InAppPurchaseData> = object : ProtoAdapter<InAppPurchaseData>(
      FieldEncoding.LENGTH_DELIMITED, 
      InAppPurchaseData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.InAppPurchaseData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // An empty string adds nothing. For example, product_id "abc" adds 1 tag byte, 1 length byte
      // and 3 UTF-8 bytes, which is 5.
      override fun encodedSize(`value`: InAppPurchaseData): Int {
        var size = value.unknownFields.size
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.product_id)
        if (value.base_plan_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.base_plan_id)
        return size
      }

      // The empty checks must stay the same as in encodedSize, or the size would not match the
      // bytes written.
      override fun encode(writer: ProtoWriter, `value`: InAppPurchaseData) {
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
        if (value.base_plan_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.base_plan_id)
        writer.writeBytes(value.unknownFields)
      }

      // The order is mirrored because the reverse writer fills its buffer from the end.
      override fun encode(writer: ReverseProtoWriter, `value`: InAppPurchaseData) {
        writer.writeBytes(value.unknownFields)
        if (value.base_plan_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.base_plan_id)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
      }

      // Fields missing from the input keep "", and a repeated tag keeps the last value.
      override fun decode(reader: ProtoReader): InAppPurchaseData {
        var product_id: String = ""
        var base_plan_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> product_id = ProtoAdapter.STRING.decode(reader)
            2 -> base_plan_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return InAppPurchaseData(
          product_id = product_id,
          base_plan_id = base_plan_id,
          unknownFields = unknownFields
        )
      }

      // Both strings are kept as they are; only the unknown bytes are removed.
      override fun redact(`value`: InAppPurchaseData): InAppPurchaseData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<InAppPurchaseData> = AndroidMessage.newCreator(ADAPTER)
  }
}
