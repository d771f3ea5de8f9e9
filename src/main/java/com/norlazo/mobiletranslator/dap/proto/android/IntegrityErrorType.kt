/*
 * Lists the integrity error kinds as proto3 enum numbers 0 to 7. ADAPTER maps wire numbers to
 * constants through fromValue, with INTEGRITY_ERROR_TYPE_UNSPECIFIED as the proto3 default.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class IntegrityErrorType(
  override val value: Int,
) : WireEnum {
  INTEGRITY_ERROR_TYPE_UNSPECIFIED(0),
  INTEGRITY_ERROR_TYPE_TRY_AGAIN_LATER(1),
  INTEGRITY_ERROR_TYPE_INSTALL_PLAY_SERVICES(2),
  INTEGRITY_ERROR_TYPE_UPDATE_PLAY_SERVICES(3),
  INTEGRITY_ERROR_TYPE_INSTALL_PLAY_STORE(4),
  INTEGRITY_ERROR_TYPE_UPDATE_PLAY_STORE(5),
  INTEGRITY_ERROR_TYPE_GOOGLE_UNAVAILABLE(6),
  INTEGRITY_ERROR_TYPE_UNAVAILABLE(7),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IntegrityErrorType> = object : EnumAdapter<IntegrityErrorType>(IntegrityErrorType::class, Syntax.PROTO_3, INTEGRITY_ERROR_TYPE_UNSPECIFIED) {
      override fun fromValue(`value`: Int): IntegrityErrorType? = IntegrityErrorType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): IntegrityErrorType? = when (value) {
      0 -> INTEGRITY_ERROR_TYPE_UNSPECIFIED
      1 -> INTEGRITY_ERROR_TYPE_TRY_AGAIN_LATER
      2 -> INTEGRITY_ERROR_TYPE_INSTALL_PLAY_SERVICES
      3 -> INTEGRITY_ERROR_TYPE_UPDATE_PLAY_SERVICES
      4 -> INTEGRITY_ERROR_TYPE_INSTALL_PLAY_STORE
      5 -> INTEGRITY_ERROR_TYPE_UPDATE_PLAY_STORE
      6 -> INTEGRITY_ERROR_TYPE_GOOGLE_UNAVAILABLE
      7 -> INTEGRITY_ERROR_TYPE_UNAVAILABLE
      else -> null
    }
  }
}
