/*
 * Lists the service levels as proto3 enum numbers 0 to 3; ADAPTER uses fromValue to map wire
 * numbers back to constants, with SERVICE_LEVEL_UNSPECIFIED as the proto3 default.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ServiceLevel(
  override val `value`: Int,
) : WireEnum {
  SERVICE_LEVEL_UNSPECIFIED(0),
  SERVICE_LEVEL_FREE(1),
  SERVICE_LEVEL_PRO(2),
  SERVICE_LEVEL_NONE(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ServiceLevel> = object : EnumAdapter<ServiceLevel>(
      ServiceLevel::class, 
      Syntax.PROTO_3, 
      SERVICE_LEVEL_UNSPECIFIED
    ) {
      public override fun fromValue(`value`: Int): ServiceLevel? = ServiceLevel.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ServiceLevel? = when (value) {
      0 -> SERVICE_LEVEL_UNSPECIFIED
      1 -> SERVICE_LEVEL_FREE
      2 -> SERVICE_LEVEL_PRO
      3 -> SERVICE_LEVEL_NONE
      else -> null
    }
  }
}
