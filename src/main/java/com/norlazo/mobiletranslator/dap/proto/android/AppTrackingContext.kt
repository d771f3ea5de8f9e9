/*
 * Maps the tracking context values 0, 1 and 2 to Wire enum constants, with a protobuf adapter that
 * decodes through the same integer lookup.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class AppTrackingContext(
  override val `value`: Int,
) : WireEnum {
  APP_TRACKING_CONTEXT_UNSPECIFIED(0),
  APP_TRACKING_CONTEXT_MAIN_APP(1),
  APP_TRACKING_CONTEXT_MINI_TRANSLATOR(2),
  ;

  public companion object {
    /**
     * The adapter uses proto3 syntax and takes the unspecified constant (0) as its default value.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<AppTrackingContext> = object : EnumAdapter<AppTrackingContext>(
      AppTrackingContext::class,
      Syntax.PROTO_3,
      APP_TRACKING_CONTEXT_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): AppTrackingContext? = AppTrackingContext.fromValue(value)
    }

    /**
     * Returns null for any integer other than 0, 1 or 2, such as 3 or -1.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): AppTrackingContext? = when (value) {
      0 -> APP_TRACKING_CONTEXT_UNSPECIFIED
      1 -> APP_TRACKING_CONTEXT_MAIN_APP
      2 -> APP_TRACKING_CONTEXT_MINI_TRANSLATOR
      else -> null
    }
  }
}
