/*
 * Defines a proto3 enum of access-right states and its Wire adapter. The adapter's fromValue hands
 * each lookup to the companion fromValue, so the integer table lives in one place.
 * ACCESS_RIGHT_UNSPECIFIED (0) is the adapter's default value.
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
enum class AccessRight(
    override val value: Int
) : WireEnum {
    ACCESS_RIGHT_UNSPECIFIED(0),
    ACCESS_RIGHT_NO(1),
    ACCESS_RIGHT_YES(2),
    ACCESS_RIGHT_CONSENT_IF_NEEDED(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AccessRight> = object : EnumAdapter<AccessRight>(
            AccessRight::class, 
            Syntax.PROTO_3, 
            ACCESS_RIGHT_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): AccessRight? {
                return AccessRight.fromValue(value)
            }
        }

        /**
         * Maps a wire integer to its constant, for example 3 to ACCESS_RIGHT_CONSENT_IF_NEEDED.
         * Any integer outside 0 through 3, such as 4, returns null, so callers must handle values
         * this enum does not list.
         */
        fun fromValue(value: Int): AccessRight? {
            return when (value) {
                0 -> AccessRight.ACCESS_RIGHT_UNSPECIFIED
                1 -> AccessRight.ACCESS_RIGHT_NO
                2 -> AccessRight.ACCESS_RIGHT_YES
                3 -> AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED
                else -> null
            }
        }
    }
}
