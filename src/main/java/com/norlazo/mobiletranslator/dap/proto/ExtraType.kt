/*
 * ExtraType is a proto3 enum whose constants carry fixed wire numbers. fromValue maps a number to
 * a constant or returns null. ADAPTER delegates to fromValue and uses EXTRA_TYPE_UNSPECIFIED as
 * the identity value.
 */
package com.norlazo.mobiletranslator.dap.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ExtraType(
    override val value: Int,
) : WireEnum {
  EXTRA_TYPE_UNSPECIFIED(0),

  MATERIALIZED(1),

  ALIAS(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExtraType> = object : EnumAdapter<ExtraType>(
        ExtraType::class, 
        Syntax.PROTO_3, 
        EXTRA_TYPE_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): ExtraType? = 
          ExtraType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): ExtraType? = when (value) {
      0 -> EXTRA_TYPE_UNSPECIFIED
      1 -> MATERIALIZED
      2 -> ALIAS
      else -> null
    }
  }
}
