/*
 * Models an account-information reply as an immutable proto3 message that Wire can encode, decode,
 * redact and pass through Android parcels. The constructor takes three strings, an optional
 * identity-provider string, an optional subscription message and any unrecognized bytes. The
 * companion ADAPTER does all the wire work, and CREATOR reuses it for parcels. equals, hashCode
 * and toString read the same six values. Since newBuilder always throws, copy is the way to derive
 * a changed instance, and decoding fills defaults for absent tags.
 */
package account.service

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * uuid, email and name carry OMIT_IDENTITY, so an empty string is their default and is left off
 * the wire. subscription is null whenever tag 5 never arrived.
 */
public class GetAccountInformationResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    label = OMIT_IDENTITY,
  )
  public val uuid: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = OMIT_IDENTITY,
  )
  public val email: String,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = OMIT_IDENTITY,
  )
  public val name: String,
  ssoIdentityProvider: String?,
  @field:WireField(
    tag = 5,
    adapter = "deepl.pb.account_service.AccountSubscriptionInfo#ADAPTER",
    schemaIndex = 4,
    label = OMIT_IDENTITY,
  )
  public val subscription: AccountSubscriptionInfo?,
  unknownFields: ByteString
) : AndroidMessage<GetAccountInformationResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 4 sits in a oneof and has no OMIT_IDENTITY label, so its presence is tracked. Null means
   * unset, while an empty string counts as set and is still encoded.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
    jsonName = "ssoIdentityProvider",
    oneofName = "migration",
  )
  public val ssoIdentityProvider: String? = ssoIdentityProvider

  /**
   * Always throws AssertionError, so callers change a value through copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAccountInformationResponse) return false
    // Unknown bytes take part in equality, so two replies with equal fields but different
    // unrecognized tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (uuid != other.uuid) return false
    if (email != other.email) return false
    if (name != other.name) return false
    if (ssoIdentityProvider != other.ssoIdentityProvider) return false
    if (subscription != other.subscription) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the base Message field, with 0 meaning not yet computed, so a hash
    // that really comes out 0 is recomputed on every call. Each step multiplies by 37, and a null
    // member adds 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uuid.hashCode()
      result = result * 37 + email.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + (ssoIdentityProvider?.hashCode() ?: 0)
      result = result * 37 + (subscription?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // String values pass through Wire's sanitize and use the proto field names. The two optional
    // members are listed only when non-null, so a reply without a subscription prints just uuid,
    // email, name and, if set, sso_identity_provider.
    result += """uuid=${sanitize(uuid)}"""
    result += """email=${sanitize(email)}"""
    result += """name=${sanitize(name)}"""
    if (ssoIdentityProvider != null) {
      result += """sso_identity_provider=${sanitize(ssoIdentityProvider)}"""
    }
    if (subscription != null) {
      result += """subscription=$subscription"""
    }
    return result.joinToString(prefix = "GetAccountInformationResponse{", separator = ", ", postfix =
        "}")
  }

  /**
   * Each argument defaults to the current value, so copy(name = "x") keeps the other five values,
   * unknownFields included.
   */
  public fun copy(
    uuid: String = this.uuid,
    email: String = this.email,
    name: String = this.name,
    ssoIdentityProvider: String? = this.ssoIdentityProvider,
    subscription: AccountSubscriptionInfo? = this.subscription,
    unknownFields: ByteString = this.unknownFields
  ): GetAccountInformationResponse = GetAccountInformationResponse(
    uuid = uuid,
    email = email,
    name = name,
    ssoIdentityProvider = ssoIdentityProvider,
    subscription = subscription,
    unknownFields = unknownFields
  )

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetAccountInformationResponse> = object :
        ProtoAdapter<GetAccountInformationResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetAccountInformationResponse::class, 
      "type.googleapis.com/deepl.pb.account_service.GetAccountInformationResponse", 
      Syntax.PROTO_3, 
      null, 
      "account_service/account_service.proto"
    ) {
      // This must count exactly what encode writes. For example, a uuid of "ab" alone costs 1 key
      // byte + 1 length byte + 2 bytes = 4 bytes, while empty strings add nothing.
      public override fun encodedSize(value: GetAccountInformationResponse): Int {
        var size = value.unknownFields.size
        if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid)
        if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.email)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        // There is no empty-string check here. A null provider adds 0 through the adapter, while a
        // non-null one, even "", is counted, which matches encode.
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.ssoIdentityProvider)
        if (value.subscription != null) size +=
            AccountSubscriptionInfo.ADAPTER.encodedSizeWithTag(5, value.subscription)
        return size
      }

      // Output order is tags 1, 2, 3, 5, 4, then the unknown bytes, and the reverse writer below
      // must yield that same sequence.
      public override fun encode(writer: ProtoWriter, value: GetAccountInformationResponse) {
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.subscription != null) AccountSubscriptionInfo.ADAPTER.encodeWithTag(writer, 5,
            value.subscription)
        // A null provider writes nothing through the adapter. A non-null one, including "", is
        // always written because the oneof tracks presence.
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ssoIdentityProvider)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds the message from its end, so these steps run opposite to the
      // forward encode and give identical bytes. The unknown fields are written first and land
      // last.
      public override fun encode(writer: ReverseProtoWriter, value: GetAccountInformationResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ssoIdentityProvider)
        if (value.subscription != null) AccountSubscriptionInfo.ADAPTER.encodeWithTag(writer, 5,
            value.subscription)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
      }

      // Locals start at proto3 defaults, so absent tags yield empty strings and nulls. A repeated
      // tag overwrites the earlier value, and unrecognized tags are collected by forEachTag into
      // the returned unknownFields bytes.
      public override fun decode(reader: ProtoReader): GetAccountInformationResponse {
        var uuid: String = ""
        var email: String = ""
        var name: String = ""
        var ssoIdentityProvider: String? = null
        var subscription: AccountSubscriptionInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uuid = ProtoAdapter.STRING.decode(reader)
            2 -> email = ProtoAdapter.STRING.decode(reader)
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> ssoIdentityProvider = ProtoAdapter.STRING.decode(reader)
            5 -> subscription = AccountSubscriptionInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetAccountInformationResponse(
          uuid = uuid,
          email = email,
          name = name,
          ssoIdentityProvider = ssoIdentityProvider,
          subscription = subscription,
          unknownFields = unknownFields
        )
      }

      // Keeps the three strings and the provider as they are, passes the subscription through its
      // own adapter's redact and drops all unknown bytes.
      public override fun redact(value: GetAccountInformationResponse): GetAccountInformationResponse = value.copy(
        subscription = value.subscription?.let(AccountSubscriptionInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels reuse ADAPTER, so a parcelled reply carries the same proto encoding as a network
    // one.
    @JvmField
    public val CREATOR: Parcelable.Creator<GetAccountInformationResponse> = AndroidMessage.newCreator(ADAPTER)

    public const val SIZE_HINT: Int = 8
  }
}
