/*
 * Supplies the target-language header, in parallel with the source header. Each success of the
 * store's state flow is mapped to output language groups, built from the listed targets, the
 * user's current source and target languages, and up to three recent targets taken from settings.
 * headerEvents tracks the store's style field as a target language. submitAction sends the chosen
 * language to loadEntries, and refresh waits for one value.
 */
package com.norlazo.mobiletranslator.translatorheader.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.toRecentTargetLanguages
import com.norlazo.mobiletranslator.common.model.toSourceLanguage
import com.norlazo.mobiletranslator.common.model.toTargetLanguage
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccessSuspend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.translate.model.TargetLanguage
import app.language.select.LanguageGroup

class SecondaryHeaderService(
    private val userSettingsProvider: UserSettingsStore,
    private val translator: TranslatorStore,
) : TranslatorHeaderService<TargetLanguage> {

    /**
     * Settings are read once per emission inside the lambda, so the groups follow the latest
     * stored languages each time the state flow emits.
     */
    override val headerState
        get() = translator.observeState().map { htmlVariantHierarchy ->
            @Suppress("UNCHECKED_CAST")
            (htmlVariantHierarchy as Result<List<TargetLanguage>, ApiError>).mapSuccessSuspend { languageEntries ->
                val userSettings = userSettingsProvider.readFirst()
                // The source and target come from the same settings snapshot, so within one
                // emission they always match each other.
                val sourceLanguage = userSettings.toSourceLanguage()
                val targetLanguage = userSettings.toTargetLanguage()
                // Only the first three recent targets are used. A list of four recent targets
                // keeps the first three; a shorter list passes through whole.
                LanguageGroup.buildOutputGroups(
                    inputLanguage = sourceLanguage,
                    outputLanguage = targetLanguage,
                    recentOutput = userSettings.toRecentTargetLanguages().take(3),
                    availableTargetsIgnoringFormality = languageEntries,
                )
            }
        }
    override val headerEvents
        get() = translator.mapState { it.style }.recoveredFlow().map { it as TargetLanguage }

    override suspend fun submitAction(language: TargetLanguage) {
        translate(language)
    }

    override suspend fun refresh() {
        // Suspends until the first recovered value arrives and ignores it, the same way the
        // source-language service refreshes.
        translator.observeValue(Unit).recoveredFlow().first()
    }

    suspend fun translate(targetLanguage: TargetLanguage) {
        // The target side calls loadEntries, where the source side calls updateDraft.
        translator.loadEntries(targetLanguage)
    }
}
