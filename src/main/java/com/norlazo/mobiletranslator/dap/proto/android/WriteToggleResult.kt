/*
 * Defines a proto3 enum of three toggle results keyed by their wire numbers, with an EnumAdapter
 * that maps numbers back through fromValue. UNSPECIFIED (0) is the proto3 default.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class WriteToggleResult(
  override val `value`: Int,
) : WireEnum {
  WRITE_TOGGLE_RESULT_UNSPECIFIED(0),
  WRITE_TOGGLE_RESULT_SHOWING_ORIGINAL(1),
  WRITE_TOGGLE_RESULT_SHOWING_IMPROVED(2),
  ;

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteToggleResult> = object :
        EnumAdapter<WriteToggleResult>(
      WriteToggleResult::class, 
      Syntax.PROTO_3, 
      WRITE_TOGGLE_RESULT_UNSPECIFIED
    ) {
      protected override fun fromValue(`value`: Int): WriteToggleResult? = WriteToggleResult.fromValue(value)

    }

    @JvmStatic
    public fun fromValue(`value`: Int): WriteToggleResult? = when (value) {
      0 -> WRITE_TOGGLE_RESULT_UNSPECIFIED
      1 -> WRITE_TOGGLE_RESULT_SHOWING_ORIGINAL
      2 -> WRITE_TOGGLE_RESULT_SHOWING_IMPROVED
      else -> null
    }
  }
}
