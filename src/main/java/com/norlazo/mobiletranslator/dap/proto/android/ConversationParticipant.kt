/*
 * Lists the conversation participant values with their fixed protobuf numbers and maps wire
 * numbers back to constants for the Wire enum adapter.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ConversationParticipant(override val `value`: Int) : WireEnum {
    CONVERSATION_PARTICIPANT_UNSPECIFIED(0),
    CONVERSATION_PARTICIPANT_SPEAKER_1(1),
    CONVERSATION_PARTICIPANT_SPEAKER_2(2);

    companion object {
        /**
         * UNSPECIFIED is passed as the identity value, the one proto3 leaves off the wire.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationParticipant> = object :
            EnumAdapter<ConversationParticipant>(
                ConversationParticipant::class,
                Syntax.PROTO_3,
                CONVERSATION_PARTICIPANT_UNSPECIFIED
            ) {
            override fun fromValue(`value`: Int): ConversationParticipant? = 
                ConversationParticipant.fromValue(value)
        }

        /**
         * Returns null for any number other than 0, 1 or 2; EnumAdapter then raises
         * EnumConstantNotFoundException, which ConversationData.decode catches to keep the raw
         * value.
         */
        @JvmStatic
        fun fromValue(`value`: Int): ConversationParticipant? = when (value) {
            0 -> CONVERSATION_PARTICIPANT_UNSPECIFIED
            1 -> CONVERSATION_PARTICIPANT_SPEAKER_1
            2 -> CONVERSATION_PARTICIPANT_SPEAKER_2
            else -> null
        }
    }
}
