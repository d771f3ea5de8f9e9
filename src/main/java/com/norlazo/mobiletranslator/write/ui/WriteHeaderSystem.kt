/*
 * Gives the language selector side effects that report statistics events: a
 * target-language-changed event for a persisted change and a cancel-button event for a cancel.
 */
package com.norlazo.mobiletranslator.write.ui

import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem

interface WriteHeaderSystem : LanguageSelectorSystem, StatisticsProvider {
    /**
     * trackingData is ignored, so every call reports the same event.
     */
    override fun persistedSideEffect(trackingData: Any?) =
        trackStatisticsEvent(TranslatorActionEvent.TargetLanguageChanged)

    override fun cancelSideEffect() =
        trackStatisticsEvent(TranslatorEvent.LanguageEvent.CancelButtonClicked)
}
