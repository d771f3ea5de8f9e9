package com.norlazo.mobiletranslator.translatorheader.ui

import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem

interface TranslatorHeaderUi : LanguageSelectorSystem, StatisticsProvider {
    /**
     * The persisted languages are reported as a source language change.
     */
    override fun persistedSideEffect(trackingData: Any?): RecoverableFunCaller =
        trackStatisticsEvent(TranslatorActionEvent.SourceLanguageChanged)

    /**
     * A cancel is reported as the cancel-button event, not as a separate view event.
     */
    override fun cancelSideEffect(): RecoverableFunCaller =
        trackStatisticsEvent(TranslatorEvent.LanguageEvent.CancelButtonClicked)
}
