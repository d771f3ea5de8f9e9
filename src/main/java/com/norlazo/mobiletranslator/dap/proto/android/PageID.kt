/*
 * Lists the pages that can be reported, each tied to a fixed integer for protobuf encoding, and
 * maps integers back to pages for the enum adapter.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * value is what goes on the wire, so existing numbers must not change; a new page needs a fresh
 * number and a matching branch in fromValue.
 */
public enum class PageID(
  override val value: Int,
) : WireEnum {
  PAGE_ID_UNSPECIFIED(0),
  PAGE_ID_TRANSLATOR(1),
  PAGE_ID_SETTINGS(2),
  PAGE_ID_SELECT_INPUT_LANGUAGE(3),
  PAGE_ID_SELECT_OUTPUT_LANGUAGE(4),
  PAGE_ID_LOGIN(5),
  PAGE_ID_OPEN_SOURCE_LICENSES(6),
  PAGE_ID_SAVED_TRANSLATIONS(7),
  PAGE_ID_VOICE_SPEED(8),
  PAGE_ID_PRIVACY_SETTINGS(9),
  PAGE_ID_SIGN_UP(10),
  PAGE_ID_TRANSLATE_ANYWHERE_SETTINGS(11),
  PAGE_ID_TRANSLATE_ANYWHERE_PERMISSION(12),
  PAGE_ID_MINI_TRANSLATOR(13),
  PAGE_ID_FLOATING_ICON_OVERLAY(14),
  PAGE_ID_OCR(15),
  PAGE_ID_ACCOUNT_WALL(16),
  PAGE_ID_ACCOUNT_DELETION(17),
  PAGE_ID_SELECT_WRITE_LANGUAGE(18),
  PAGE_ID_WHATS_NEW(19),
  ;

  public companion object {
    /**
     * PAGE_ID_UNSPECIFIED (0) is the identity value, the default for a field of this type when it
     * is absent.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PageID> = object : EnumAdapter<PageID>(
        PageID::class,
        Syntax.PROTO_3,
        PAGE_ID_UNSPECIFIED
    ) {
      // A null from fromValue makes decoding fail with EnumConstantNotFoundException, which a
      // containing message can catch, as Response does for its code.
      override fun fromValue(value: Int): PageID? = PageID.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PageID? = when (value) {
      0 -> PAGE_ID_UNSPECIFIED
      1 -> PAGE_ID_TRANSLATOR
      2 -> PAGE_ID_SETTINGS
      3 -> PAGE_ID_SELECT_INPUT_LANGUAGE
      4 -> PAGE_ID_SELECT_OUTPUT_LANGUAGE
      5 -> PAGE_ID_LOGIN
      6 -> PAGE_ID_OPEN_SOURCE_LICENSES
      7 -> PAGE_ID_SAVED_TRANSLATIONS
      8 -> PAGE_ID_VOICE_SPEED
      9 -> PAGE_ID_PRIVACY_SETTINGS
      10 -> PAGE_ID_SIGN_UP
      11 -> PAGE_ID_TRANSLATE_ANYWHERE_SETTINGS
      12 -> PAGE_ID_TRANSLATE_ANYWHERE_PERMISSION
      13 -> PAGE_ID_MINI_TRANSLATOR
      14 -> PAGE_ID_FLOATING_ICON_OVERLAY
      15 -> PAGE_ID_OCR
      16 -> PAGE_ID_ACCOUNT_WALL
      17 -> PAGE_ID_ACCOUNT_DELETION
      18 -> PAGE_ID_SELECT_WRITE_LANGUAGE
      19 -> PAGE_ID_WHATS_NEW
      else -> null
    }
  }
}
