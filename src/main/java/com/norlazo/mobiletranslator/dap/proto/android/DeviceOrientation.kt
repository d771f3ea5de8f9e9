/*
 * Protobuf enum for screen orientation, with wire numbers 0 to 2, where 0 (UNSPECIFIED) is the
 * proto3 default. ADAPTER encodes the number and decodes it through fromValue.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class DeviceOrientation(
    override val `value`: `Int`,
) : WireEnum {
    DEVICE_ORIENTATION_UNSPECIFIED(0),
    DEVICE_ORIENTATION_PORTRAIT(1),
    DEVICE_ORIENTATION_LANDSCAPE(2),
    ;

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DeviceOrientation> = object : EnumAdapter<DeviceOrientation>(
            DeviceOrientation::class, 			Syntax.PROTO_3, 
			DEVICE_ORIENTATION_UNSPECIFIED
		) {
			override fun fromValue(`value`: Int): DeviceOrientation? = DeviceOrientation.fromValue(value)
		}

        /**
         * Returns null for any number outside 0 to 2, and the adapter then reports that number as
         * an unknown enum constant.
         */
        @JvmStatic
        public fun fromValue(`value`: `Int`): DeviceOrientation? = when (value) {
            0 -> DEVICE_ORIENTATION_UNSPECIFIED
            1 -> DEVICE_ORIENTATION_PORTRAIT
            2 -> DEVICE_ORIENTATION_LANDSCAPE
            else -> null
        }
    }
}
