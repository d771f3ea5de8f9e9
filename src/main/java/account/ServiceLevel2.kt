/*
 * Defines a proto3 enum of service levels and its Wire adapter. The adapter's fromValue hands each
 * lookup to the companion fromValue, so the integer table is kept once. SERVICE_LEVEL_UNSPECIFIED
 * (0) is the adapter's default value.
 */
package account

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

@Suppress(
    "DUPLICATE_LABEL_IN_WHEN",
    "MODALITY_MODIFIER_NOT_ALLOWED_IN_INTERFACE_COMPANION_OBJECT_MEMBER_ERROR"
)
enum class ServiceLevel2(
    override val value: Int
) : WireEnum {
    SERVICE_LEVEL_UNSPECIFIED(0),
    SERVICE_LEVEL_FREE(1),
    SERVICE_LEVEL_PRO(2),
    SERVICE_LEVEL_NONE(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ServiceLevel2> = object : EnumAdapter<ServiceLevel2>(
            ServiceLevel2::class, 
            Syntax.PROTO_3, 
            SERVICE_LEVEL_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): ServiceLevel2? {
                return ServiceLevel2.fromValue(value)
            }
        }

        /**
         * Maps a wire integer to its constant, for example 2 to SERVICE_LEVEL_PRO. Any integer
         * outside 0 through 3 returns null, so callers must be ready for unlisted levels.
         */
        fun fromValue(value: Int): ServiceLevel2? {
            return when (value) {
                0 -> ServiceLevel2.SERVICE_LEVEL_UNSPECIFIED
                1 -> ServiceLevel2.SERVICE_LEVEL_FREE
                2 -> ServiceLevel2.SERVICE_LEVEL_PRO
                3 -> ServiceLevel2.SERVICE_LEVEL_NONE
                else -> null
            }
        }
    }
}
