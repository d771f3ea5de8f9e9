/*
 * Serves the language picker header for one conversation participant, all backed by the shared
 * conversation settings store. headerState reads the settings once and offers a Recent group and a
 * name-sorted All group, both limited to transcription-supported languages. headerEvents follows
 * the store and reports this participant's language. submitAction writes a new choice into that
 * store, so the choice comes back out through headerEvents rather than directly.
 */
package com.norlazo.mobiletranslator.conversation.service

import com.norlazo.mobiletranslator.conversation.model.ConversationLanguageFilter
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.languageOf
import com.norlazo.mobiletranslator.conversation.model.recentLanguages
import com.norlazo.mobiletranslator.conversation.model.supportedTranscriptionLanguages
import com.norlazo.mobiletranslator.conversation.model.withLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.translatorheader.service.TranslatorHeaderService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.translate.model.SourceLanguage
import app.language.select.LanguageGroup
import app.language.select.LanguageGroupIdentifier
import app.language.select.filterLanguages
import com.norlazo.mobiletranslator.conversation.system.subscribe
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class ConversationParticipantService(
    private val conversationSettingsProvider: DataStoreProvider<ConversationSettings>,
    private val participant: Participant.ParticipantIdentifier
) : TranslatorHeaderService<SourceLanguage> {

    /**
     * This is a cold flow: each collector triggers a fresh settings read and gets exactly one
     * Success, so later settings changes are not pushed here.
     */
    override val headerState: Flow<Result<List<LanguageGroup>, ApiError>> = flow {
        val settings = conversationSettingsProvider.readFirst()

        // Restrict the offered languages to those supported for transcription
        val languageFilter = ConversationLanguageFilter(settings.supportedTranscriptionLanguages())

        // The filter runs before take(3), so Recent holds up to three supported languages even
        // when unsupported ones come first; if no recent language passes, the group is empty.
        val groups = listOf(
            LanguageGroup(
                identifier = LanguageGroupIdentifier.Recent,
                languages = settings.recentLanguages().filterLanguages(languageFilter).take(3)
            ),
            LanguageGroup(
                identifier = LanguageGroupIdentifier.All,
                languages = SourceLanguage.entries.filterLanguages(languageFilter),
                sortByDisplayName = true
            ),
        )

        emit(Result.Success(groups))
    }

    /**
     * This is a getter, so each access builds a new mapped flow over the settings subscription.
     */
    override val headerEvents: Flow<SourceLanguage>
        get() {
        return conversationSettingsProvider.subscribe().map { settings ->
            settings.languageOf(participant)
        }
    }

    /**
     * Returns whatever updateData yields; the header only sees the change through the store.
     */
    override suspend fun submitAction(language: SourceLanguage): Any? {
        return conversationSettingsProvider.updateData { settings ->
            settings.withLanguage(participant, language)
        }
    }

    /**
     * Delegates explicitly to the interface's default refresh.
     */
    override suspend fun refresh() = super.refresh()

    /**
     * Callers use this to get one service per participant.
     */
    interface ParticipantServiceFactory {
        fun create(participant: Participant.ParticipantIdentifier): ConversationParticipantService
    }
}
