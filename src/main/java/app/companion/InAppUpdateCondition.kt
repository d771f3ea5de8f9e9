// Wire enum InAppUpdateCondition: the in-app update condition set from the debug settings.
package app.companion

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * DEFAULT, with wire number 0, is the only constant.
 */
enum class InAppUpdateCondition(
        override val value: Int
) : WireEnum {
    DEFAULT(0);

    companion object {
        /**
         * A proto3 enum adapter with DEFAULT as its identity value, so an absent field reads as
         * DEFAULT.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<InAppUpdateCondition> = object : EnumAdapter<InAppUpdateCondition>(
                InAppUpdateCondition::class,
                Syntax.PROTO_3,
                DEFAULT
        ) {
            override fun fromValue(value: Int): InAppUpdateCondition? = InAppUpdateCondition.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): InAppUpdateCondition? = when (value) {
            0 -> DEFAULT
            else -> null
        }
    }
}
