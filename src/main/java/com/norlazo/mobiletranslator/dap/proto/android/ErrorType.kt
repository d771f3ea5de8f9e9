/*
 * Lists the error categories an ErrorData can carry, ties each to its fixed wire number, and
 * supplies the adapter that maps between the two.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ErrorType(
    override val `value`: Int,
) : WireEnum {
    ERROR_TYPE_UNSPECIFIED(0),
    ERROR_TYPE_REQUEST_LIMIT_EXCEEDED(1),
    ERROR_TYPE_TEMPORARY_TRANSLATION_API_OUTAGE(2),
    ERROR_TYPE_TRANSLATION_CHARACTER_LIMIT_EXCEEDED(3),
    ERROR_TYPE_OIDC_CLIENT_SERVER_TIME_MISMATCH(4),
    ERROR_TYPE_OIDC_TOKEN_REQUEST_ERROR(5),
    ERROR_TYPE_OIDC_AUTHORIZATION_REQUEST_ERROR(6),
    ERROR_TYPE_UNSUPPORTED_INPUT_LANGUAGE(7),
    ERROR_TYPE_NO_INTEGRITY(8),
    ERROR_TYPE_EDITED_TRANSLATION_CHARACTER_LIMIT_EXCEEDED(9),
    ERROR_TYPE_ITA_CLIENT_ERROR(10),
    ;

    public companion object {
        /**
         * Treats ERROR_TYPE_UNSPECIFIED as the proto3 default. A number that fromValue cannot map
         * makes decoding throw EnumConstantNotFoundException, which ErrorData.decode catches.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<ErrorType> = object : EnumAdapter<ErrorType>(
            ErrorType::class, 
            Syntax.PROTO_3, 
            ERROR_TYPE_UNSPECIFIED
        ) {
            protected override fun fromValue(`value`: Int): ErrorType? = ErrorType.fromValue(value)
        }

        /**
         * Maps a wire number to its constant and returns null for anything outside 0 to 10, e.g.
         * 11 or -1. A new constant needs a matching branch here, or it can never be decoded.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): ErrorType? = when (value) {
            0 -> ERROR_TYPE_UNSPECIFIED
            1 -> ERROR_TYPE_REQUEST_LIMIT_EXCEEDED
            2 -> ERROR_TYPE_TEMPORARY_TRANSLATION_API_OUTAGE
            3 -> ERROR_TYPE_TRANSLATION_CHARACTER_LIMIT_EXCEEDED
            4 -> ERROR_TYPE_OIDC_CLIENT_SERVER_TIME_MISMATCH
            5 -> ERROR_TYPE_OIDC_TOKEN_REQUEST_ERROR
            6 -> ERROR_TYPE_OIDC_AUTHORIZATION_REQUEST_ERROR
            7 -> ERROR_TYPE_UNSUPPORTED_INPUT_LANGUAGE
            8 -> ERROR_TYPE_NO_INTEGRITY
            9 -> ERROR_TYPE_EDITED_TRANSLATION_CHARACTER_LIMIT_EXCEEDED
            10 -> ERROR_TYPE_ITA_CLIENT_ERROR
            else -> null
        }
    }
}
