/*
 * Defines a proto3 enum with four constants numbered 0 to 3 and the Wire adapter that encodes each
 * one as its number. Decoding goes through fromValue, and CONNECTION_ERROR_TRIGGER_UNSPECIFIED,
 * number 0, is the default identity value.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ConnectionErrorTrigger(
  override val `value`: Int,
) : WireEnum {
  CONNECTION_ERROR_TRIGGER_UNSPECIFIED(0),
  CONNECTION_ERROR_TRIGGER_NETWORK(1),
  CONNECTION_ERROR_TRIGGER_TIMEOUT(2),
  CONNECTION_ERROR_TRIGGER_EXCEPTION(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConnectionErrorTrigger> = object :
        EnumAdapter<ConnectionErrorTrigger>(
      ConnectionErrorTrigger::class,
      Syntax.PROTO_3,
      CONNECTION_ERROR_TRIGGER_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): ConnectionErrorTrigger? =
          ConnectionErrorTrigger.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ConnectionErrorTrigger? = when (value) {
      0 -> CONNECTION_ERROR_TRIGGER_UNSPECIFIED
      1 -> CONNECTION_ERROR_TRIGGER_NETWORK
      2 -> CONNECTION_ERROR_TRIGGER_TIMEOUT
      3 -> CONNECTION_ERROR_TRIGGER_EXCEPTION
      else -> null
    }
  }
}
