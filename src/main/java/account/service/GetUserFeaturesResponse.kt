/*
 * Wraps an optional user feature set as a one-field proto3 response. The companion ADAPTER handles
 * sizing, encoding, decoding and redaction, and CREATOR reuses it for Android parcels. Absence is
 * carried by null: a decoded reply without tag 1 has a null featureSet, and encoding such a value
 * writes only its unknown bytes. The feature set's own adapter handles the set's contents at every
 * step, so this class only frames it under tag 1.
 */
package account.service

import android.os.Parcelable
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import okio.ByteString

/**
 * Neither parameter has a default, so callers must pass unknownFields explicitly, and
 * ByteString.EMPTY means no unrecognized tags.
 */
public class GetUserFeaturesResponse(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.account_common.UserFeatureSet#ADAPTER",
    schemaIndex = 0,
    label = OMIT_IDENTITY,
    jsonName = "featureSet",
  )
  public val featureSet: UserFeatureSet?,
  unknownFields: ByteString
) : AndroidMessage<GetUserFeaturesResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so callers change a value through copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserFeaturesResponse) return false
    // Unknown bytes are part of equality, so equal feature sets with different unrecognized tags
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (featureSet != other.featureSet) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is unknownFields' hash times 37 plus featureSet's hash, or plus 0 when null. It is
    // cached in the base field unless it comes out 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (featureSet?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty response prints as GetUserFeaturesResponse{}.
    if (featureSet != null) {
      result += """feature_set=$featureSet"""
    }
    return result.joinToString(prefix = "GetUserFeaturesResponse{", separator = ", ", postfix =
        "}")
  }

  public fun copy(featureSet: UserFeatureSet? = this.featureSet, unknownFields: ByteString =
      this.unknownFields): GetUserFeaturesResponse = GetUserFeaturesResponse(
    featureSet = featureSet,
    unknownFields = unknownFields
  )

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserFeaturesResponse> = object :
        ProtoAdapter<GetUserFeaturesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserFeaturesResponse::class, 
      "type.googleapis.com/deepl.pb.account_service.GetUserFeaturesResponse", 
      Syntax.PROTO_3, 
      null, 
      "account_service/account_service.proto"
    ) {
      // The size is the unknown bytes plus, when set, the tag 1 key and length framing around the
      // nested set, and it must match what encode writes.
      public override fun encodedSize(value: GetUserFeaturesResponse): Int {
        var size = value.unknownFields.size
        if (value.featureSet != null) size += UserFeatureSet.ADAPTER.encodedSizeWithTag(1,
            value.featureSet)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetUserFeaturesResponse) {
        if (value.featureSet != null) UserFeatureSet.ADAPTER.encodeWithTag(writer, 1, value.featureSet)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer prepends, so they end up after
      // tag 1, as in the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: GetUserFeaturesResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.featureSet != null) UserFeatureSet.ADAPTER.encodeWithTag(writer, 1, value.featureSet)
      }

      public override fun decode(reader: ProtoReader): GetUserFeaturesResponse {
        var featureSet: UserFeatureSet? = null
        // A repeated tag 1 replaces the earlier set rather than merging into it, and any other tag
        // goes to unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> featureSet = UserFeatureSet.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserFeaturesResponse(
          featureSet = featureSet,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested set through its own adapter, keeps null as null and drops all unknown
      // bytes.
      public override fun redact(value: GetUserFeaturesResponse): GetUserFeaturesResponse = value.copy(
        featureSet = value.featureSet?.let(UserFeatureSet.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels reuse ADAPTER, so a parcelled response carries the same proto encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<GetUserFeaturesResponse> = AndroidMessage.newCreator(ADAPTER)

    public const val SIZE_HINT: Int = 8
  }
}
