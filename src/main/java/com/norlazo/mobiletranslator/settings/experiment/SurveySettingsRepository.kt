package com.norlazo.mobiletranslator.settings.experiment

import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider
import com.norlazo.mobiletranslator.settings.service.SettingsFlowService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import com.norlazo.mobiletranslator.settings.model.SurveyAvailability as SurveyUrl

class SurveySettingsRepository(
    private val coreSettingsProvider: CoreSettingsProvider,
): SettingsFlowService {

    companion object {
        /**
         * Returns the current survey URL depending on the language
         */
        fun surveyUrlForLanguage(language: String?): SurveyUrl {
            // Only "en" and "ja" get a survey; every other language, including null, yields
            // Unavailable.
            return when(language) {
                "en", "ja" -> SurveyUrl.Available("https://links.example/androidsurveyvoiceusecase")
                else -> SurveyUrl.Unavailable
            }
        }
    }

    // Emits the survey URL only once more than one session has been recorded
    override fun observeSetting(setting: String?): Flow<SurveyUrl> {
        // filter drops false values, so nothing is emitted until sessionCount exceeds
        // 1. Each true value maps to the URL for `setting`, which is read as a language code.
        return coreSettingsProvider.mapData { it.session_count > 1 }
            .recoveredFlow().filter { it == true }
            .map { surveyUrlForLanguage(setting) }

    }
}
