/*
 * Defines the formality modes and their proto3 wire numbers 0 to 3, with UNSPECIFIED as the
 * default that proto3 leaves out of the encoded bytes. The adapter turns numbers into constants
 * through fromValue, and numbers it cannot map are reported to the message decoder as
 * EnumConstantNotFoundException.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

@Suppress("DEPRECATION")
public enum class TranslatorFormalityMode(
  override val `value`: Int,
) : WireEnum {
  TRANSLATOR_FORMALITY_MODE_UNSPECIFIED(0),
  TRANSLATOR_FORMALITY_MODE_FORMAL(1),
  TRANSLATOR_FORMALITY_MODE_INFORMAL(2),
  TRANSLATOR_FORMALITY_MODE_AUTO(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorFormalityMode> =
        object : EnumAdapter<TranslatorFormalityMode>(
      TranslatorFormalityMode::class, 
      Syntax.PROTO_3, 
      TRANSLATOR_FORMALITY_MODE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): TranslatorFormalityMode? =
          TranslatorFormalityMode.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): TranslatorFormalityMode? = when (value) {
      0 -> TRANSLATOR_FORMALITY_MODE_UNSPECIFIED
      1 -> TRANSLATOR_FORMALITY_MODE_FORMAL
      2 -> TRANSLATOR_FORMALITY_MODE_INFORMAL
      3 -> TRANSLATOR_FORMALITY_MODE_AUTO
      else -> null
    }
  }
}
