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
import app.translate.model.SourceLanguage
import app.language.select.LanguageGroup
import languagegroup.LanguageGroupType
import languagegroup.filterLanguages
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

/**
 * Language header service for one participant: it reads and writes only that participant's
 * language in the shared conversation settings.
 */
class ConversationParticipantService(
    private val conversationSettingsProvider: DataStoreProvider<ConversationSettings>,
    private val participant: Participant.ParticipantIdentifier
) : TranslatorHeaderService<SourceLanguage> {

    /**
     * Settings are read once and a single Success is emitted, so later changes to the supported
     * languages show up only when this flow is collected again.
     */
    override fun fetchData(): Flow<Result<List<LanguageGroup>, ApiError>> = flow {
        val settings = conversationSettingsProvider.readFirst()

        // Restrict the offered languages to those supported for transcription
        val languageFilter = ConversationLanguageFilter(settings.supportedTranscriptionLanguages)

        val groups = listOf(
            LanguageGroup(
                type = LanguageGroupType.Recent,
                languages = settings.recentLanguages().filterLanguages(languageFilter).take(3)
            ),
            LanguageGroup(
                type = LanguageGroupType.All,
                languages = SourceLanguage.entries.filterLanguages(languageFilter),
                sortByDisplayName = true
            ),
        )

        emit(Result.Success(groups))
    }

    override fun observeData(): Flow<SourceLanguage> {
        // A new value is emitted on every settings change, including changes to other
        // participants.
        return conversationSettingsProvider.subscribe { settings ->
            settings.languageOf(participant)
        }.recoveredFlow()
    }

    /**
     * The update goes through the shared settings provider, so observeData picks up the new
     * language.
     */
    override suspend fun applyLanguage(language: SourceLanguage) {
        conversationSettingsProvider.updateData { settings ->
            settings.withLanguage(participant, language)
        }
    }

    override suspend fun refresh() = super.refresh()

    interface ParticipantServiceFactory {
        fun create(participant: Participant.ParticipantIdentifier): ConversationParticipantService
    }
}
