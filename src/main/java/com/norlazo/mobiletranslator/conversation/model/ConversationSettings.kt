/*
 * Reads and updates the conversation settings proto, where each participant's language is a string
 * in the languages map keyed by the identifier's enum name. Strings are turned into SourceLanguage
 * values on read, and withLanguage returns an updated copy rather than changing the settings.
 */
package com.norlazo.mobiletranslator.conversation.model

import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.core.util.copyMapWith
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import app.translate.model.SourceLanguage

/** Extension functions for ConversationSettings. */

internal fun ConversationSettings.toParticipants(): List<Participant> {
    // Gives one Participant per ParticipantIdentifier in enum order, so Participant1 comes first;
    // it throws if either identifier has no language entry.
    return ParticipantIdentifier.entries.map {
        Participant(it, languageOf(it))
    }
}

internal fun ConversationSettings.supportedTranscriptionLanguages(): Set<SourceLanguage> {
    // Repeated codes collapse in the set, and an empty stored list falls back to
    // supportedLanguages.
    return this.supported_transcription_lang.map { SourceLanguage.fromCode(it) }.toSet().ifEmpty {
        supportedLanguages
    }
}

/** Language of the given participant. */
internal fun ConversationSettings.languageOf(identifier: ParticipantIdentifier): SourceLanguage {
    // The !! throws when the map has no entry for this identifier.
    return SourceLanguage.fromCode(languages[identifier.name]!!)
}

internal fun ConversationSettings.recentLanguages(): List<SourceLanguage> {
    return this.recent_lang.map { SourceLanguage.fromCode(it) }
}

/** Create new settings with the given language set for the target participant. */
internal fun ConversationSettings.withLanguage(
    identifier: ParticipantIdentifier,
    inputLanguage: SourceLanguage,
): ConversationSettings {
    // Puts the new language first in the recent list and drops repeats, so recent [FR, EN] with EN
    // chosen becomes [EN, FR].
    return copy(
        languages = languages.copyMapWith { it[identifier.name] = inputLanguage.name },
        recent_lang = (listOf(inputLanguage.name) + recent_lang).distinct(),
    )
}
