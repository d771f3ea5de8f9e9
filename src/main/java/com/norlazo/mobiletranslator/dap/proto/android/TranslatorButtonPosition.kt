/*
 * Names the three wire numbers of a protobuf enum for where a translator button sits. ADAPTER
 * converts them, and fromValue looks up a constant by number.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TranslatorButtonPosition(
  override val value: Int,
) : WireEnum {
  TRANSLATOR_BUTTON_POSITION_UNSPECIFIED(0),
  
  TRANSLATOR_BUTTON_POSITION_SOURCE(1),
  
  TRANSLATOR_BUTTON_POSITION_TARGET(2),
  ;
  
  companion object {
    /**
     * UNSPECIFIED, value 0, is the proto3 default constant.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TranslatorButtonPosition> = object :
        EnumAdapter<TranslatorButtonPosition>(
      TranslatorButtonPosition::class, 
      Syntax.PROTO_3, 
      TRANSLATOR_BUTTON_POSITION_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): TranslatorButtonPosition? = TranslatorButtonPosition.fromValue(value)
    }
    
    @JvmStatic
    fun fromValue(value: Int): TranslatorButtonPosition? = when (value) {
      0 -> TRANSLATOR_BUTTON_POSITION_UNSPECIFIED
      1 -> TRANSLATOR_BUTTON_POSITION_SOURCE
      2 -> TRANSLATOR_BUTTON_POSITION_TARGET
      else -> null
    }
  }
}
