/*
 * Lists the font sizes a setting can take, mapped to proto3 wire numbers 0 to 2. ADAPTER resolves
 * these numbers through fromValue, with DEFAULT as the identity value.
 */
package com.norlazo.mobiletranslator.model.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FontSize(
    override val value: Int,
) : WireEnum {
    /**
     * DEFAULT has number 0, so a message with no size set decodes to it.
     */
    DEFAULT(0),
    LARGE(1),
    EXTRA_LARGE(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FontSize> =
            object : EnumAdapter<FontSize>(
                FontSize::class,
                Syntax.PROTO_3,
                DEFAULT,
            ) {
                override fun fromValue(value: Int): FontSize? = FontSize.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): FontSize? =
            when (value) {
                0 -> DEFAULT
                1 -> LARGE
                2 -> EXTRA_LARGE
                else -> null
            }
    }
}
