/*
 * Helpers over the participant list and single participants: lookup by identifier, finding the
 * other side, and mapping to the proto speaker value and to a locale.
 */
package com.norlazo.mobiletranslator.conversation.model

import com.norlazo.mobiletranslator.dap.proto.android.ConversationParticipant
import java.util.Locale

/** Returns the Participant object based on the identifier. */
internal fun List<Participant>.findParticipant(identifier: Participant.ParticipantIdentifier): Participant {
    // Throws NoSuchElementException when no entry has this identifier; if several match, the first
    // wins.
    return this.first {
        it.identifier == identifier
    }
}

/** Returns the matching ConversationParticipant */
internal fun Participant.toConversationParticipant(): ConversationParticipant {
    return when(this.identifier) {
        Participant.ParticipantIdentifier.Participant1 -> ConversationParticipant.CONVERSATION_PARTICIPANT_SPEAKER_1
        Participant.ParticipantIdentifier.Participant2 -> ConversationParticipant.CONVERSATION_PARTICIPANT_SPEAKER_2
    }
}

/** Returns the locale of the Participant object. */
internal fun Participant.localeOf(): Locale? {
    // Null when the language has no locale, unlike toLocale, which throws.
    return language.locale
}

internal fun List<Participant>.findOtherParticipant(participant: Participant): Participant {
    // Returns the first entry with a different identifier and throws if none exists.
    return this.first { it.identifier != participant.identifier }
}
