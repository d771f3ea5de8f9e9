/*
 * Maps login states to proto3 enum numbers 0 to 4. fromValue returns null for any other number,
 * and ADAPTER relies on it when decoding.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class LoginState(
  override val value: Int,
) : WireEnum {
  LOGIN_STATE_UNSPECIFIED(0),
  LOGIN_STATE_ANONYMOUS(1),
  LOGIN_STATE_FREE_USER(2),
  LOGIN_STATE_PRO_USER(3),
  LOGIN_STATE_IP_USER(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LoginState> = object :
        EnumAdapter<LoginState>(LoginState::class, Syntax.PROTO_3, LOGIN_STATE_UNSPECIFIED) {
      override fun fromValue(`value`: Int): LoginState? = LoginState.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): LoginState? = when (value) {
      0 -> LOGIN_STATE_UNSPECIFIED
      1 -> LOGIN_STATE_ANONYMOUS
      2 -> LOGIN_STATE_FREE_USER
      3 -> LOGIN_STATE_PRO_USER
      4 -> LOGIN_STATE_IP_USER
      else -> null
    }
  }
}
