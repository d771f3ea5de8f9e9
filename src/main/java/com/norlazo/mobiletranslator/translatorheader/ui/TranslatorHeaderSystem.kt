package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent

interface TranslatorHeaderSystem : LanguageSelectorSystem, StatisticsProvider {
    /**
     * Tracks the chosen Languages as a target language change, with this system as the provider.
     */
    override fun persistedSideEffect(trackingData: Any?) = trackStatisticsEvent(TranslatorActionEvent.TargetLanguageChanged)
    /**
     * When no languages are chosen, a cancel-button click is recorded.
     */
    override fun cancelSideEffect() = trackStatisticsEvent(TranslatorEvent.LanguageEvent.CancelButtonClicked)
}
