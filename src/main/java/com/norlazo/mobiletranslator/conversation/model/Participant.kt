package com.norlazo.mobiletranslator.conversation.model

import app.translate.model.SourceLanguage

/** A participant of the conversation and the language they speak. */
data class Participant(
    val identifier: ParticipantIdentifier,
    val language: SourceLanguage,
) {

    /**
     * Enum names are the keys in the settings languages map, so renaming them orphans stored
     * values.
     */
    enum class ParticipantIdentifier {
        Participant1,
        Participant2,
    }
}
