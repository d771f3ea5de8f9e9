/*
 * Protobuf enum for device size class, with wire numbers 0 to 2, where 0 (UNSPECIFIED) is the
 * proto3 default. ADAPTER relies on fromValue to map numbers back to constants.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class DeviceSizeClass(
    override val `value`: `Int`,
) : WireEnum {
    DEVICE_SIZE_CLASS_UNSPECIFIED(0),
    DEVICE_SIZE_CLASS_COMPACT(1),
    DEVICE_SIZE_CLASS_LARGE(2),
    ;

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DeviceSizeClass> = object : EnumAdapter<DeviceSizeClass>(
            DeviceSizeClass::class, 			Syntax.PROTO_3, 
			DEVICE_SIZE_CLASS_UNSPECIFIED
		) {
			override fun fromValue(`value`: Int): DeviceSizeClass? = DeviceSizeClass.fromValue(value)
		}

        /**
         * Any number other than 0, 1 or 2 gives null, so the adapter treats it as an unrecognized
         * constant.
         */
        @JvmStatic
        public fun fromValue(`value`: `Int`): DeviceSizeClass? = when (value) {
            0 -> DEVICE_SIZE_CLASS_UNSPECIFIED
            1 -> DEVICE_SIZE_CLASS_COMPACT
            2 -> DEVICE_SIZE_CLASS_LARGE
            else -> null
        }
    }
}
