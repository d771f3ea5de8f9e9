/*
 * Lists the home screen tabs as proto3 enum numbers 0 to 3, with an adapter that maps numbers read
 * from the wire back to constants.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class HomeScreenTab(
    override val `value`: Int
) : WireEnum {
    HOME_SCREEN_TAB_UNSPECIFIED(0),
    HOME_SCREEN_TAB_TEXT_TRANSLATION(1),
    HOME_SCREEN_TAB_WRITE(2),
    HOME_SCREEN_TAB_CONVERSATIONS(3);

    companion object {
        /**
         * The unspecified constant is passed as the proto3 default, which is the value for number
         * 0.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<HomeScreenTab> = object : EnumAdapter<HomeScreenTab>(
            HomeScreenTab::class, 
            Syntax.PROTO_3, 
            HOME_SCREEN_TAB_UNSPECIFIED
        ) {
            // Delegates to fromValue. A null result for an undefined number such as 4 makes
            // EnumAdapter raise EnumConstantNotFoundException, which a decoder of a containing
            // message can catch.
            override fun fromValue(`value`: Int): HomeScreenTab? = HomeScreenTab.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): HomeScreenTab? = when (value) {
            0 -> HOME_SCREEN_TAB_UNSPECIFIED
            1 -> HOME_SCREEN_TAB_TEXT_TRANSLATION
            2 -> HOME_SCREEN_TAB_WRITE
            3 -> HOME_SCREEN_TAB_CONVERSATIONS
            else -> null
        }
    }
}
