// Wire enum StatusCode of albeza/signalr_service.proto.
package app.garlevo.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class StatusCode(
        override val value: Int
) : WireEnum {
    STATUS_CODE_UNSPECIFIED(0);

    companion object {
        /**
         * Proto3 enum adapter whose identity is STATUS_CODE_UNSPECIFIED, the value an absent field
         * reads as.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StatusCode> = object : EnumAdapter<StatusCode>(
                StatusCode::class,
                Syntax.PROTO_3,
                STATUS_CODE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): StatusCode? = StatusCode.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StatusCode? = when (value) {
            0 -> STATUS_CODE_UNSPECIFIED
            else -> null
        }
    }
}
