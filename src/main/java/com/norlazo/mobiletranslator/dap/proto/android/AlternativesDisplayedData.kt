/*
 * Carries a single AlternativeType value as an immutable proto3 message that can also travel
 * through Parcels. The companion ADAPTER sizes, encodes and decodes it. The only field is left out
 * of the bytes while it is ALTERNATIVE_TYPE_UNSPECIFIED, so a default instance with no unknown
 * fields encodes to zero bytes. decode keeps any tag it cannot use, including an unknown enum
 * number, in unknownFields, so equality and re-encoding both see it.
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

public class AlternativesDisplayedData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.AlternativeType#ADAPTER",
    jsonName = "alternativeType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val alternative_type: AlternativeType = AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AlternativesDisplayedData, Nothing>(ADAPTER,
    unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws AssertionError, so derive variants with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(alternative_type: AlternativeType = this.alternative_type, unknownFields: ByteString =
      this.unknownFields): AlternativesDisplayedData =
      AlternativesDisplayedData(alternative_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AlternativesDisplayedData) return false
    // Unknown bytes count toward equality, so an instance holding a preserved unrecognised enum
    // number differs from a plain UNSPECIFIED one.
    if (unknownFields != other.unknownFields) return false
    if (alternative_type != other.alternative_type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is computed once and cached in the base class. A computed value of zero is simply
    // computed again on the next call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + alternative_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """alternative_type=$alternative_type"""
    return result.joinToString(prefix = "AlternativesDisplayedData{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AlternativesDisplayedData> = object :
        ProtoAdapter<AlternativesDisplayedData>(
      FieldEncoding.LENGTH_DELIMITED, 
      AlternativesDisplayedData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.AlternativesDisplayedData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(`value`: AlternativesDisplayedData): Int {
        var size = value.unknownFields.size
        // ALTERNATIVE_TYPE_SENTENCE costs two bytes, one for the tag and one for the varint 2, and
        // UNSPECIFIED costs nothing.
        if (value.alternative_type != AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED) size +=
            AlternativeType.ADAPTER.encodedSizeWithTag(1, value.alternative_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AlternativesDisplayedData) {
        if (value.alternative_type != AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED)
            AlternativeType.ADAPTER.encodeWithTag(writer, 1, value.alternative_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AlternativesDisplayedData) {
        // Unknown bytes go in first because the reverse writer prepends, so they end up after tag
        // 1 in the output.
        writer.writeBytes(value.unknownFields)
        if (value.alternative_type != AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED)
            AlternativeType.ADAPTER.encodeWithTag(writer, 1, value.alternative_type)
      }

      override fun decode(reader: ProtoReader): AlternativesDisplayedData {
        var alternative_type: AlternativeType = AlternativeType.ALTERNATIVE_TYPE_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              alternative_type = AlternativeType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return AlternativesDisplayedData(
          alternative_type = alternative_type,
          unknownFields = unknownFields
        )
      }

      // Removing unknownFields also drops any saved unrecognised enum number.
      override fun redact(`value`: AlternativesDisplayedData): AlternativesDisplayedData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcel reads go through ADAPTER, so Parcel round trips follow the same decode rules as raw
     * bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<AlternativesDisplayedData> =
        AndroidMessage.newCreator(ADAPTER)

    private val serialVersionUID: Long = 0L
  }
}
