/*
 * Maps the wire integers 0, 1 and 2 to the three enum constants for Wire's proto3 encoding, with 0
 * as the default that ADAPTER treats as the identity value; fromValue returns null for any other
 * integer, and ADAPTER's fromValue just delegates to it.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Whether autoglossary was active.
 */
public enum class AutoglossaryActiveData(
  override val value: Int,
) : WireEnum {
  AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED(0),
  AUTOGLOSSARY_ACTIVE_DATA_YES(1),
  AUTOGLOSSARY_ACTIVE_DATA_NO(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AutoglossaryActiveData> = object :
        EnumAdapter<AutoglossaryActiveData>(AutoglossaryActiveData::class,
        Syntax.PROTO_3, AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED) {
      // A null here makes Wire's EnumAdapter fail decoding with EnumConstantNotFoundException.
      override fun fromValue(value: Int): AutoglossaryActiveData? = AutoglossaryActiveData.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): AutoglossaryActiveData? = when (value) {
      0 -> AUTOGLOSSARY_ACTIVE_DATA_UNSPECIFIED
      1 -> AUTOGLOSSARY_ACTIVE_DATA_YES
      2 -> AUTOGLOSSARY_ACTIVE_DATA_NO
      else -> null
    }
  }
}
