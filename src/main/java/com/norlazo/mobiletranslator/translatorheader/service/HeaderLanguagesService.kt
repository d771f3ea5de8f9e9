/*
 * Supplies the source-language header. Each emission of the translator store's history flow is
 * turned into input language groups, built from the successful language list, up to three recent
 * source languages from user settings and the injected filter. headerEvents exposes the store's
 * source selection as a flow of languages. submitAction and translate both pass a chosen language
 * to the store's draft, and refresh waits for one value.
 */
package com.norlazo.mobiletranslator.translatorheader.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.toRecentSourceLanguages
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccessSuspend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.translate.model.SourceLanguage
import app.language.select.LanguageFilter
import app.language.select.LanguageGroup

class HeaderLanguagesService(
    private val userSettingsProvider: UserSettingsStore,
    private val translator: TranslatorStore,
    private val inputLanguageFilter: LanguageFilter,
) : TranslatorHeaderService<SourceLanguage> {

    /**
     * User settings are read inside the lambda, so every emission sees the settings as they are at
     * that moment. Each access to this getter builds a new flow chain.
     */
    override val headerState
        get() = translator.observeHistory().map { translatorState ->
            @Suppress("UNCHECKED_CAST")
            (translatorState as Result<List<SourceLanguage>, ApiError>).mapSuccessSuspend { languageEntries ->
                val userSettings = userSettingsProvider.readFirst()
                // Only the first three recent languages are used. With five recent entries, the
                // first three in the order toRecentSourceLanguages returns are kept; fewer than
                // three pass through as they are.
                LanguageGroup.buildInputGroups(
                    recentInput = userSettings.toRecentSourceLanguages()
                        .take(3),
                    inputLanguageFilter = inputLanguageFilter,
                    selectableInputLanguages = languageEntries,
                )
            }
        }
    override val headerEvents
        get() = translator.mapState { it.sourceText }.recoveredFlow().map { it as SourceLanguage }

    override suspend fun submitAction(language: SourceLanguage) {
        translate(language)
    }

    override suspend fun refresh() {
        // Suspends until the recovered flow yields its first value, then discards it and returns
        // nothing about the outcome.
        translator.observeValue(Unit).recoveredFlow().first()
    }

    suspend fun translate(sourceLanguage: SourceLanguage) {
        translator.updateDraft(sourceLanguage)
    }
}
