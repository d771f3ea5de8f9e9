/*
 * Lists the app types a message can carry, each tied to its protobuf number. ADAPTER reads and
 * writes them by that number, using fromValue to map numbers back to constants.
 */
package account.service

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AppType(
        override val value: Int
) : WireEnum {
    APP_TYPE_UNSPECIFIED(0),
    APP_TYPE_MAC_OS_APP(2),
    APP_TYPE_WINDOWS_APP(3),
    APP_TYPE_IOS_APP(4),
    APP_TYPE_ANDROID_APP(5);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AppType> = object : EnumAdapter<AppType>(
                AppType::class,
                Syntax.PROTO_3,
                APP_TYPE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): AppType? = AppType.fromValue(value)
        }

        /**
         * Returns null for any number not listed, including 1. Through ADAPTER, that null surfaces
         * as an unknown enum constant to whatever is decoding it.
         */
        @JvmStatic
        fun fromValue(value: Int): AppType? = when (value) {
            0 -> APP_TYPE_UNSPECIFIED
            2 -> APP_TYPE_MAC_OS_APP
            3 -> APP_TYPE_WINDOWS_APP
            4 -> APP_TYPE_IOS_APP
            5 -> APP_TYPE_ANDROID_APP
            else -> null
        }
    }
}
