package com.norlazo.mobiletranslator.translatorheader.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.toRecentSourceLanguages
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.model.mapSuccessSuspend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.translate.model.LanguageInfo
import app.translate.model.SourceLanguage
import app.language.select.LanguageFilter
import app.language.select.LanguageGroup

class HeaderLanguagesService(
    private val userSettingsProvider: UserSettingsStore,
    private val translator: TranslatorStore,
    private val inputLanguageFilter: LanguageFilter,
) : TranslatorHeaderService {

    /**
     * A getter, so every read returns a new flow; suggestions and settings are read again on each
     * history emission.
     */
    override val headerState
        get() = translator.observeHistory().map { translatorState ->
            translatorState.mapSuccessSuspend { translationState ->
                val languageEntries = translator.state().suggestions
                val userSettings = userSettingsProvider.readFirst()
                // At most three recent source languages are offered.
                LanguageGroup.buildInputGroups(
                    availableSourceItems = userSettings.toRecentSourceLanguages()
                        .take(3),
                    languageFilter = inputLanguageFilter,
                    languageEntries = languageEntries,
                )
            }
        }
    override val headerEvents
        get() = translator.mapState { it.sourceText }.asFlow()

    override suspend fun submitAction(languageInfo: LanguageInfo) {
        // A LanguageInfo that is not a SourceLanguage throws ClassCastException here.
        translate(languageInfo as SourceLanguage)
    }

    override suspend fun refresh() {
        // Suspends until the first value arrives; the value itself is discarded.
        translator.observeValue(Unit).asFlow().first()
    }

    suspend fun translate(sourceLanguage: SourceLanguage) {
        translator.updateDraft(sourceLanguage)
    }
}
