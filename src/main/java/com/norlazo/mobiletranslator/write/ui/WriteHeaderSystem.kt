package com.norlazo.mobiletranslator.write.ui

import analytics.mapper.LanguageSelectionEvent
import analytics.mapper.TranslatorEvent
import app.translate.model.Languages
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystem

/**
 * Analytics for the shared translator header: language data is sent as a TrackingDataEvent, and
 * default feedback is recorded as a cancel button click.
 */
interface WriteHeaderSystem : TranslatorHeaderSystem, StatisticsProvider {
    override fun createTrackingFeedback(trackingData: Languages) =
        trackStatisticsEvent(LanguageSelectionEvent.TrackingDataEvent(trackingData))

    override fun createDefaultFeedback() =
        trackStatisticsEvent(TranslatorEvent.LanguageEvent.CancelButtonClicked)
}
