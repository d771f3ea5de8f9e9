package com.norlazo.mobiletranslator.translatorheader.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.toRecentTargetLanguages
import com.norlazo.mobiletranslator.common.model.toSourceLanguage
import com.norlazo.mobiletranslator.common.model.toTargetLanguage
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.model.mapSuccessSuspend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.translate.model.LanguageInfo
import app.translate.model.TargetLanguage
import app.language.select.LanguageGroup

class SecondaryHeaderService(
    private val userSettingsProvider: UserSettingsStore,
    private val translator: TranslatorStore,
) : TranslatorHeaderService {

    /**
     * A getter, so each read returns a new flow. Settings are read again on every state emission,
     * so the groups follow the latest stored languages.
     */
    override val headerState
        get() = translator.observeState().map { htmlVariantHierarchy ->
            htmlVariantHierarchy.mapSuccessSuspend { languageEntries ->
                val userSettings = userSettingsProvider.readFirst()
                val sourceLanguage = userSettings.toSourceLanguage()
                val targetLanguage = userSettings.toTargetLanguage()
                // The stored source language is passed as the last output language; at most three
                // recent targets are offered.
                LanguageGroup.buildOutputGroups(
                    lastOutputLanguage = sourceLanguage,
                    currentOutputLanguage = targetLanguage,
                    availableTargetItems = userSettings.toRecentTargetLanguages().take(3),
                    languageEntries = languageEntries,
                )
            }
        }
    override val headerEvents
        get() = translator.mapState { it.style }.asFlow()

    override suspend fun submitAction(languageInfo: LanguageInfo) {
        // A LanguageInfo that is not a TargetLanguage throws ClassCastException here.
        translate(languageInfo as TargetLanguage)
    }

    override suspend fun refresh() {
        translator.observeValue(Unit).asFlow().first()
    }

    suspend fun translate(targetLanguage: TargetLanguage) {
        translator.loadEntries(targetLanguage)
    }
}
