/*
 * Enumerates the result states a Response can carry, each tied to the integer used on the wire,
 * and resolves integers back to constants for the adapter.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 *  Simple response codes indicating what's the status of execution
 */
public enum class ResponseCode(
  override val value: Int,
) : WireEnum {
  /**
   * UNSPECIFIED (0) is the adapter's identity value, which Response omits when encoding and falls
   * back to when code is absent.
   */
  RESPONSE_CODE_UNSPECIFIED(0),
  RESPONSE_CODE_OK(1),
  RESPONSE_CODE_ERROR(2),
  RESPONSE_CODE_INVALID_MESSAGE(3),
  /**
   *  The message was handled, but something was wrong
   */
  RESPONSE_CODE_OK_WITH_WARNINGS(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ResponseCode> = object : EnumAdapter<ResponseCode>(
        ResponseCode::class,
        Syntax.PROTO_3,
        RESPONSE_CODE_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): ResponseCode? = ResponseCode.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ResponseCode? = when (value) {
      0 -> RESPONSE_CODE_UNSPECIFIED
      1 -> RESPONSE_CODE_OK
      2 -> RESPONSE_CODE_ERROR
      3 -> RESPONSE_CODE_INVALID_MESSAGE
      4 -> RESPONSE_CODE_OK_WITH_WARNINGS
      else -> null
    }
  }
}
