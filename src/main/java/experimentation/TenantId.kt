/*
 * Maps tenant names to proto3 wire numbers 0 to 5. ADAPTER decodes numbers through fromValue and
 * treats TENANT_ID_UNSPECIFIED as the proto3 default.
 */
package experimentation

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class TenantId(
  override val `value`: Int,
) : WireEnum {
  TENANT_ID_UNSPECIFIED(0),
  TENANT_ID_WEB(1),
  TENANT_ID_MACOS(2),
  TENANT_ID_WINDOWS(3),
  TENANT_ID_IOS(4),
  TENANT_ID_ANDROID(5),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TenantId> = object : EnumAdapter<TenantId>(
      TenantId::class, 
      PROTO_3, 
      TENANT_ID_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): TenantId? = TenantId.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): TenantId? = when (value) {
      0 -> TENANT_ID_UNSPECIFIED
      1 -> TENANT_ID_WEB
      2 -> TENANT_ID_MACOS
      3 -> TENANT_ID_WINDOWS
      4 -> TENANT_ID_IOS
      5 -> TENANT_ID_ANDROID
      else -> null
    }
  }
}
