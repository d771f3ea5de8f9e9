// Wire enum SubscriptionStatus of account_service/account_service.proto.
package account.service

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Maps the SubscriptionStatus wire number to a Kotlin constant; 0,
 * SUBSCRIPTION_STATUS_UNSPECIFIED, is the only number it knows.
 */
enum class SubscriptionStatus(
        override val value: Int
) : WireEnum {
    SUBSCRIPTION_STATUS_UNSPECIFIED(0);

    companion object {
        /**
         * Gives EnumAdapter SUBSCRIPTION_STATUS_UNSPECIFIED as the identity value for proto3
         * syntax.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SubscriptionStatus> = object : EnumAdapter<SubscriptionStatus>(
                SubscriptionStatus::class,
                Syntax.PROTO_3,
                SUBSCRIPTION_STATUS_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): SubscriptionStatus? = SubscriptionStatus.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): SubscriptionStatus? = when (value) {
            0 -> SUBSCRIPTION_STATUS_UNSPECIFIED
            else -> null
        }
    }
}
