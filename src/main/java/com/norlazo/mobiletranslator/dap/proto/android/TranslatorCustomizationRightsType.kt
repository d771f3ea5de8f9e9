/*
 * Maps the rights enum between its wire numbers 0 to 3 and Kotlin constants for Wire. ADAPTER
 * looks numbers up through fromValue, which returns null for any other number. UNSPECIFIED (0) is
 * the proto3 default that message encoders leave off the wire.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class TranslatorCustomizationRightsType(
  override val `value`: Int,
) : WireEnum {
  TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED(0),
  TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_ADMIN(1),
  TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_EDITOR(2),
  TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_USER(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorCustomizationRightsType> = object :
        EnumAdapter<TranslatorCustomizationRightsType>(
      TranslatorCustomizationRightsType::class, 
      Syntax.PROTO_3, 
      TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): TranslatorCustomizationRightsType? =
          TranslatorCustomizationRightsType.fromValue(value)
    }

    /**
     * Returns null rather than throwing for an unknown number such as 7. The adapter's decode then
     * raises EnumConstantNotFoundException, which the collaboration-state decoder catches so it
     * can keep the number as an unknown field.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): TranslatorCustomizationRightsType? = when (value) {
      0 -> TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED
      1 -> TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_ADMIN
      2 -> TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_EDITOR
      3 -> TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_USER
      else -> null
    }
  }
}
