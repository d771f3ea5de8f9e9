/*
 * Defines the voice options as a proto3 enum whose constants carry their wire numbers, with an
 * ADAPTER that converts them to and from varints.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

@Suppress("ktlint:standard:enum-entry-name-case")
enum class Voice(override val value: Int) : WireEnum {
  VOICE_UNSPECIFIED(0),
  VOICE_DEFAULT(1),
  VOICE_DEFAULT_FEMALE(2),
  VOICE_DEFAULT_MALE(3),
  VOICE_CLONED(4),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Voice> = object : EnumAdapter<Voice>(
      Voice::class, 
      Syntax.PROTO_3, 
      VOICE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): Voice? = Voice.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): Voice? = when (value) {
      0 -> VOICE_UNSPECIFIED
      1 -> VOICE_DEFAULT
      2 -> VOICE_DEFAULT_FEMALE
      3 -> VOICE_DEFAULT_MALE
      4 -> VOICE_CLONED
      else -> null
    }
  }
}
