/*
 * Lists the kinds of alternative with their proto3 wire numbers and maps numbers back to constants
 * for the message decoders.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * --- Alternatives Translations ---
 */
public enum class AlternativeType(
  public override val `value`: Int,
) : WireEnum {
  ALTERNATIVE_TYPE_UNSPECIFIED(0),
  ALTERNATIVE_TYPE_WORD(1),
  ALTERNATIVE_TYPE_SENTENCE(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AlternativeType> = object : EnumAdapter<AlternativeType>(
      AlternativeType::class, 
      Syntax.PROTO_3, 
      ALTERNATIVE_TYPE_UNSPECIFIED
    ) {
      // Delegating to fromValue means a number outside 0..2 yields null, which EnumAdapter turns
      // into an EnumConstantNotFoundException for the message decoders to catch.
      override fun fromValue(`value`: Int): AlternativeType? = AlternativeType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): AlternativeType? = when (value) {
      0 -> ALTERNATIVE_TYPE_UNSPECIFIED
      1 -> ALTERNATIVE_TYPE_WORD
      2 -> ALTERNATIVE_TYPE_SENTENCE
      else -> null
    }
  }
}
