/*
 * Maps the proto3 session mode enum between its wire integers and Kotlin constants. fromValue
 * returns null for any integer other than 0, 1 or 2, and the adapter uses SESSION_MODE_UNSPECIFIED
 * as its default.
 */
package albeza

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class SessionMode(
    override val value: Int
) : WireEnum {
    SESSION_MODE_UNSPECIFIED(0),
    SESSION_MODE_TRANSLATOR(1),
    SESSION_MODE_WRITE(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SessionMode> = object : EnumAdapter<SessionMode>(
            SessionMode::class, 
            PROTO_3, 
            SESSION_MODE_UNSPECIFIED
        ) {
            override fun fromValue(`value`: Int): SessionMode? = SessionMode.fromValue(value)
        }

        fun fromValue(`value`: Int): SessionMode? = when (value) {
            0 -> SESSION_MODE_UNSPECIFIED
            1 -> SESSION_MODE_TRANSLATOR
            2 -> SESSION_MODE_WRITE
            else -> null
        }
    }
}
