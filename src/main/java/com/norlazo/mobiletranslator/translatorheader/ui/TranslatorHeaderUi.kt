package com.norlazo.mobiletranslator.translatorheader.ui

import analytics.LanguageTracking
import analytics.mapper.TranslatorEvent
import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystem
import language.LanguageTrackingData
import app.translate.model.SourceLanguage

interface TranslatorHeaderUi : TranslatorHeaderSystem<SourceLanguage, LanguageTrackingData>, StatisticsProvider {
    /**
     * Raw tracking data is wrapped in a language event before it is sent.
     */
    override fun trackEvent(trackingData: LanguageTrackingData): RecoverableFunCaller =
        trackEvent(LanguageTracking.Event(trackingData))

    /**
     * A view is reported as the cancel-button event, not as a separate view event.
     */
    override fun trackView(): RecoverableFunCaller =
        trackEvent(TranslatorEvent.LanguageEvent.CancelButtonClicked)
}
