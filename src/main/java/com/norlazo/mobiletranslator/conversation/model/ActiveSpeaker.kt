/*
 * Tracks which participant, if any, is speaking; while no speaker is set, as in empty, nobody
 * counts as either speaker or opponent.
 */
package com.norlazo.mobiletranslator.conversation.model

class ActiveSpeaker(val speaker: Participant.ParticipantIdentifier?) {
    companion object {
        val empty: ActiveSpeaker = ActiveSpeaker(speaker = null)
    }

    fun isSpeaker(participant: Participant): Boolean {
        return speaker != null && speaker == participant.identifier
    }

    fun isOpponent(participant: Participant): Boolean {
        return speaker != null && speaker != participant.identifier
    }
}
