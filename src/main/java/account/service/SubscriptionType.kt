// Wire enum SubscriptionType of account_service/account_service.proto.
package account.service

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Maps the SubscriptionType wire number to a Kotlin constant, knowing only 0,
 * SUBSCRIPTION_TYPE_UNSPECIFIED.
 */
enum class SubscriptionType(
        override val value: Int
) : WireEnum {
    SUBSCRIPTION_TYPE_UNSPECIFIED(0);

    companion object {
        /**
         * Gives EnumAdapter SUBSCRIPTION_TYPE_UNSPECIFIED as the identity value for proto3 syntax.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SubscriptionType> = object : EnumAdapter<SubscriptionType>(
                SubscriptionType::class,
                Syntax.PROTO_3,
                SUBSCRIPTION_TYPE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): SubscriptionType? = SubscriptionType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): SubscriptionType? = when (value) {
            0 -> SUBSCRIPTION_TYPE_UNSPECIFIED
            else -> null
        }
    }
}
