/*
 * Lists the font size choices as proto3 enum values and maps raw wire integers back to them.
 * fromValue returns null for any number outside 0 to 3, and ADAPTER is built with
 * FONT_SIZE_UNSPECIFIED (0) as its default.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FontSize(override val value: Int) : WireEnum {
    FONT_SIZE_UNSPECIFIED(0),
    FONT_SIZE_DEFAULT(1),
    FONT_SIZE_LARGE(2),
    FONT_SIZE_EXTRA_LARGE(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FontSize> = object : EnumAdapter<FontSize>(
            FontSize::class,
            Syntax.PROTO_3,
            FONT_SIZE_UNSPECIFIED
        ) {
            // Delegates to the companion fromValue, so the adapter and direct callers share one
            // mapping.
            override fun fromValue(value: Int): FontSize? = FontSize.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): FontSize? = when (value) {
            0 -> FONT_SIZE_UNSPECIFIED
            1 -> FONT_SIZE_DEFAULT
            2 -> FONT_SIZE_LARGE
            3 -> FONT_SIZE_EXTRA_LARGE
            else -> null
        }
    }
}
