package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystemContract
import events.TrackingEvent
import events.UiEvent
import app.translate.model.Languages

interface TranslatorHeaderSystem : TranslatorHeaderSystemContract, StatisticsProvider {
    /**
     * Tracks the chosen Languages as a Tracked event, with this system as the provider.
     */
    override fun createTrackingEventFor(trackingData: Languages) = trackEvent(this, TrackingEvent.Tracked(trackingData))
    /**
     * When no languages are chosen, a cancel-button click is recorded.
     */
    override fun createDefaultTrackingEvent() = trackEvent(this, UiEvent.LanguageEvent.CancelButtonClicked)
}
