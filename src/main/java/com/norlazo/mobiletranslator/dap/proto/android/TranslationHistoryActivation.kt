/*
 * Names the three wire numbers of a protobuf enum for whether translation history is on. ADAPTER
 * reads and writes these numbers, and fromValue maps a number to its constant.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TranslationHistoryActivation(
  override val value: Int,
) : WireEnum {
  TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED(0),
  
  TRANSLATION_HISTORY_ACTIVATION_DISABLED(1),
  
  TRANSLATION_HISTORY_ACTIVATION_ENABLED(2),
  ;
  
  companion object {
    /**
     * UNSPECIFIED, value 0, is passed as the proto3 default constant.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TranslationHistoryActivation> = object :
        EnumAdapter<TranslationHistoryActivation>(
      TranslationHistoryActivation::class, 
      Syntax.PROTO_3, 
      TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): TranslationHistoryActivation? = TranslationHistoryActivation.fromValue(value)
    }
    
    @JvmStatic
    fun fromValue(value: Int): TranslationHistoryActivation? = when (value) {
      0 -> TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED
      1 -> TRANSLATION_HISTORY_ACTIVATION_DISABLED
      2 -> TRANSLATION_HISTORY_ACTIVATION_ENABLED
      else -> null
    }
  }
}
