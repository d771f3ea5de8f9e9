/*
 * Defines the access-right values of a proto3 enum and the Wire adapter that converts them to and
 * from their integer wire values.
 */
package com.norlazo.mobiletranslator.model.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AccessRight(override val value: kotlin.Int) : WireEnum {
    ACCESS_RIGHT_UNSPECIFIED(0),
    ACCESS_RIGHT_NO(1),
    ACCESS_RIGHT_YES(2),
    ACCESS_RIGHT_CONSENT_IF_NEEDED(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AccessRight> = object : EnumAdapter<AccessRight>(
            AccessRight::class,
            Syntax.PROTO_3,
            ACCESS_RIGHT_UNSPECIFIED
        ) {
            // Delegates to the companion lookup, so the adapter and Kotlin callers share one
            // mapping.
            override fun fromValue(value: kotlin.Int): AccessRight? = AccessRight.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: kotlin.Int): AccessRight? = when (value) {
            0 -> ACCESS_RIGHT_UNSPECIFIED
            1 -> ACCESS_RIGHT_NO
            2 -> ACCESS_RIGHT_YES
            3 -> ACCESS_RIGHT_CONSENT_IF_NEEDED
            else -> null
        }
    }
}
