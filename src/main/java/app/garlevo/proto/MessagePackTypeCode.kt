/*
 * Maps integer wire values 0 through 6 to named constants, with 0 as the proto3 default that the
 * adapter is given. The adapter delegates lookup to fromValue. A null result for a number outside
 * the table is reported by Wire's EnumAdapter as EnumConstantNotFoundException when decoding.
 */
package app.garlevo.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class MessagePackTypeCode(
  override val `value`: Int,
) : WireEnum {
  MESSAGE_PACK_TYPE_CODE_UNSPECIFIED(0),
  MESSAGE_PACK_TYPE_CODE_START_SESSION_REQUEST(1),
  MESSAGE_PACK_TYPE_CODE_START_SESSION_RESPONSE(2),
  MESSAGE_PACK_TYPE_CODE_EVENT_VERSION(3),
  MESSAGE_PACK_TYPE_CODE_PARTICIPANT_REQUEST(4),
  MESSAGE_PACK_TYPE_CODE_PARTICIPANT_RESPONSE(5),
  MESSAGE_PACK_TYPE_CODE_CLIENT_ERROR_INFO(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MessagePackTypeCode> = object : EnumAdapter<MessagePackTypeCode>(
      MessagePackTypeCode::class, Syntax.PROTO_3,
      MESSAGE_PACK_TYPE_CODE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): MessagePackTypeCode? = MessagePackTypeCode.fromValue(value)
    }

    /**
     * For example, 6 gives MESSAGE_PACK_TYPE_CODE_CLIENT_ERROR_INFO, while 7 or -1 gives null.
     */
    public fun fromValue(`value`: Int): MessagePackTypeCode? = when (value) {
      0 -> MESSAGE_PACK_TYPE_CODE_UNSPECIFIED
      1 -> MESSAGE_PACK_TYPE_CODE_START_SESSION_REQUEST
      2 -> MESSAGE_PACK_TYPE_CODE_START_SESSION_RESPONSE
      3 -> MESSAGE_PACK_TYPE_CODE_EVENT_VERSION
      4 -> MESSAGE_PACK_TYPE_CODE_PARTICIPANT_REQUEST
      5 -> MESSAGE_PACK_TYPE_CODE_PARTICIPANT_RESPONSE
      6 -> MESSAGE_PACK_TYPE_CODE_CLIENT_ERROR_INFO
      else -> null
    }
  }
}
