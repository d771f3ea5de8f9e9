package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translated.usecase.GlossaryOrFormalityUseCase
import kotlinx.coroutines.channels.Channel

/**
 * Every property returns the exact instance given to the constructor. Nothing is wrapped or copied
 * here.
 */
class TranslatedFeature(
    override val translatorPreferencesActiveUseCase: GlossaryOrFormalityUseCase,
    reducedEventTracker: StatisticsListener,
    navigationChannel: Channel<TranslatedNavigationEvent>,
) : TranslationPreferencesStore {
    override val events: Channel<TranslatedNavigationEvent> = navigationChannel

    override val statisticsReporter: StatisticsListener = reducedEventTracker

    /**
     * Callers supply only the navigation Channel for each instance. The use case and tracker come from
     * injection.
     */
    interface TranslatedFeatureFactory {
        fun create(navigationChannel: Channel<TranslatedNavigationEvent>): TranslatedFeature
    }
}
