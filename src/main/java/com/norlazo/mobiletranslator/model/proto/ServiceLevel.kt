/*
 * Defines the service-level values of a proto3 enum and the Wire adapter that reads and writes
 * them as integers, with the unspecified entry (0) as the adapter's identity value.
 */
package com.norlazo.mobiletranslator.model.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ServiceLevel(override val value: kotlin.Int) : WireEnum {
    SERVICE_LEVEL_UNSPECIFIED(0),
    SERVICE_LEVEL_FREE(1),
    SERVICE_LEVEL_PRO(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ServiceLevel> = object : EnumAdapter<ServiceLevel>(
            ServiceLevel::class,
            Syntax.PROTO_3,
            SERVICE_LEVEL_UNSPECIFIED
        ) {
            override fun fromValue(value: kotlin.Int): ServiceLevel? = ServiceLevel.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: kotlin.Int): ServiceLevel? = when (value) {
            0 -> SERVICE_LEVEL_UNSPECIFIED
            1 -> SERVICE_LEVEL_FREE
            2 -> SERVICE_LEVEL_PRO
            else -> null
        }
    }
}
