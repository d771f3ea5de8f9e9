/*
 * Compares consecutive conversation settings values and reports newly added participants whose
 * language cannot be transcribed.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.supportedTranscriptionLanguages
import com.norlazo.mobiletranslator.conversation.model.toParticipants
import com.norlazo.mobiletranslator.core.util.unwrapIndexedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.ConversationSettings

// Emits the first language of a newly added participant that transcription does not support.
internal fun DataStoreProvider<ConversationSettings>.selectedLanguageFlow(): Flow<LanguageNotSupportedSystem.Event.UnsupportedLanguageSelected> =
    subscribe().unwrapIndexedFlow().mapNotNull {
        // With no previous settings there is nothing to compare against, so that emission produces
        // no event.
        val previousSettings = it.first as ConversationSettings? ?: return@mapNotNull null
        val settings = it.second as ConversationSettings
        // A list minus a set keeps only new entries, for example old [A] and new [A, B] give [B].
        val participants = settings.toParticipants() - previousSettings.toParticipants().toSet()
        val selectedLanguages = participants.map { participant ->
            participant.language
        }

        // Support is checked against the new settings, not the previous ones.
        val supportedLanguages = settings.supportedTranscriptionLanguages()
        // Only the first unsupported language is reported; if all are supported the null is
        // dropped by mapNotNull.
        selectedLanguages.firstOrNull {
            it !in supportedLanguages
        }?.let { language ->
            LanguageNotSupportedSystem.Event.UnsupportedLanguageSelected(
                language
            )
        }
    }
