/*
 * Models a user-features request as a proto3 message holding an app type and an optional plan id.
 * The companion ADAPTER encodes and decodes it, and CREATOR parcels it. Unlike the responses,
 * every constructor parameter has a default, so GetUserFeaturesRequest() builds an empty request
 * whose encoding is only its unknown bytes. Unknown app-type numbers met while decoding are kept
 * as unknown fields, so they survive a decode followed by a re-encode.
 */
package account.service

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import okio.ByteString

/**
 * appType is skipped on the wire when it equals APP_TYPE_UNSPECIFIED. planId uses the StringValue
 * wrapper, so null (absent) and an empty string (present, wrapped) encode differently.
 */
public class GetUserFeaturesRequest(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.account_service.AppType#ADAPTER",
    schemaIndex = 0,
    label = OMIT_IDENTITY,
    jsonName = "appType",
  )
  public val appType: AppType = AppType.APP_TYPE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    schemaIndex = 1,
    jsonName = "planId",
  )
  public val planId: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetUserFeaturesRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserFeaturesRequest) return false
    // Unknown bytes count toward equality, so a request holding a preserved unknown enum number
    // differs from one without it.
    if (unknownFields != other.unknownFields) return false
    if (appType != other.appType) return false
    if (planId != other.planId) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached like the other messages, with 0 meaning not yet computed, and a null
    // planId adds 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + appType.hashCode()
      result = result * 37 + (planId?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """app_type=$appType"""
    // planId appears only when non-null, but appType is always printed, even when unspecified.
    if (planId != null) {
      result += """plan_id=$planId"""
    }
    return result.joinToString(prefix = "GetUserFeaturesRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    appType: AppType = this.appType,
    planId: String? = this.planId,
    unknownFields: ByteString = this.unknownFields
  ): GetUserFeaturesRequest = GetUserFeaturesRequest(
    appType = appType,
    planId = planId,
    unknownFields = unknownFields
  )

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserFeaturesRequest> = object :
        ProtoAdapter<GetUserFeaturesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserFeaturesRequest::class, 
      "type.googleapis.com/deepl.pb.account_service.GetUserFeaturesRequest", 
      Syntax.PROTO_3, 
      null, 
      "account_service/account_service.proto"
    ) {
      // For example, a planId of "p" adds 1 key byte, 1 length byte and a 3-byte wrapper (inner
      // key, length, "p"), making 5 bytes, while an unspecified appType adds nothing.
      public override fun encodedSize(value: GetUserFeaturesRequest): Int {
        var size = value.unknownFields.size
        if (value.appType != AppType.APP_TYPE_UNSPECIFIED) size +=
            AppType.ADAPTER.encodedSizeWithTag(1, value.appType)
        if (value.planId != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.planId)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetUserFeaturesRequest) {
        if (value.appType != AppType.APP_TYPE_UNSPECIFIED) AppType.ADAPTER.encodeWithTag(writer, 1,
            value.appType)
        if (value.planId != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.planId)
        writer.writeBytes(value.unknownFields)
      }

      // Runs opposite to the forward encode (unknown bytes, then tag 2, then tag 1), so the
      // finished bytes read tag 1, tag 2, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, value: GetUserFeaturesRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.planId != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.planId)
        if (value.appType != AppType.APP_TYPE_UNSPECIFIED) AppType.ADAPTER.encodeWithTag(writer, 1,
            value.appType)
      }

      public override fun decode(reader: ProtoReader): GetUserFeaturesRequest {
        var appType: AppType = AppType.APP_TYPE_UNSPECIFIED
        var planId: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no AppType constant is not lost. appType keeps its default and
            // the raw number is stored as a varint unknown field under tag 1. Encode then writes
            // that number back only through unknownFields, since appType stays unspecified.
            1 -> try {
              appType = AppType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> planId = ProtoAdapter.STRING_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserFeaturesRequest(
          appType = appType,
          planId = planId,
          unknownFields = unknownFields
        )
      }

      // Sends planId through STRING_VALUE's redact and leaves appType unchanged. It also drops the
      // unknown bytes, including any preserved enum numbers.
      public override fun redact(value: GetUserFeaturesRequest): GetUserFeaturesRequest =
          value.copy(
        planId = value.planId?.let(ProtoAdapter.STRING_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels reuse ADAPTER, so a parcelled request carries the same bytes as its proto encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<GetUserFeaturesRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
