/*
 * Lists error categories as proto3 enum constants, each bound to a fixed integer wire number, and
 * maps numbers back to constants. The ADAPTER hands decoding to fromValue and treats
 * ERROR_CODE_TYPE_UNSPECIFIED, number 0, as the default.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ErrorCodeType(
    override val value: Int
) : WireEnum {
    /**
     * Changing any constant's number changes what already encoded data decodes to.
     */
    ERROR_CODE_TYPE_UNSPECIFIED(0),

    ERROR_CODE_TYPE_HTTP(1),

    ERROR_CODE_TYPE_GRPC(2),

    ERROR_CODE_TYPE_OIDC(3),

    ERROR_CODE_TYPE_ITA_BACKEND(4),

    ERROR_CODE_TYPE_CONNECTION_FAILED(5),

    ERROR_CODE_TYPE_GOOGLE_INTEGRITY(6),

    ERROR_CODE_TYPE_DOCUMENT_TRANSLATION(7),

    ERROR_CODE_TYPE_UNMAPPED(100);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ErrorCodeType> = object : EnumAdapter<ErrorCodeType>(
            ErrorCodeType::class, 
            Syntax.PROTO_3, 
            ERROR_CODE_TYPE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): ErrorCodeType? = ErrorCodeType.fromValue(value)
        }

        /**
         * Matches only the nine listed numbers; any other number, such as 8 or -1, gives null, so
         * callers must handle an unmatched value.
         */
        @JvmStatic
        fun fromValue(value: Int): ErrorCodeType? = when (value) {
            0 -> ERROR_CODE_TYPE_UNSPECIFIED
            1 -> ERROR_CODE_TYPE_HTTP
            2 -> ERROR_CODE_TYPE_GRPC
            3 -> ERROR_CODE_TYPE_OIDC
            4 -> ERROR_CODE_TYPE_ITA_BACKEND
            5 -> ERROR_CODE_TYPE_CONNECTION_FAILED
            6 -> ERROR_CODE_TYPE_GOOGLE_INTEGRITY
            7 -> ERROR_CODE_TYPE_DOCUMENT_TRANSLATION
            100 -> ERROR_CODE_TYPE_UNMAPPED
            else -> null
        }
    }
}
