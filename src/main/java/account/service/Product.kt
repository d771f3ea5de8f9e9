// Wire enum Product of account_service/account_service.proto.
package account.service

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Maps the Product wire number to a Kotlin constant; the only known number is 0,
 * PRODUCT_UNSPECIFIED.
 */
enum class Product(
        override val value: Int
) : WireEnum {
    PRODUCT_UNSPECIFIED(0);

    companion object {
        /**
         * ADAPTER hands PRODUCT_UNSPECIFIED to EnumAdapter as the proto3 identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Product> = object : EnumAdapter<Product>(
                Product::class,
                Syntax.PROTO_3,
                PRODUCT_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): Product? = Product.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): Product? = when (value) {
            0 -> PRODUCT_UNSPECIFIED
            else -> null
        }
    }
}
