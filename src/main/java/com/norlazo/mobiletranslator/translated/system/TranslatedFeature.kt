/*
 * Implements TranslationPreferencesStore by exposing what the constructor receives: the use case
 * as is, the navigation Channel as events, and the tracker through getStatisticsReporter. Each
 * instance is tied to one navigation Channel, which callers supply through
 * TranslatedFeatureFactory.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translated.usecase.GlossaryOrFormalityUseCase
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatedFeature(
    override val glossaryOrFormalityUseCase: GlossaryOrFormalityUseCase,
    private val reducedEventTracker: StatisticsListener,
    navigationChannel: Channel<SystemAction>,
) : TranslationPreferencesStore {
    /**
     * The same Channel object is stored, so anything sent to events reaches whoever holds
     * navigationChannel.
     */
    override val events: Channel<SystemAction> = navigationChannel

    /**
     * The tracker is private, so this method is the only way to reach it.
     */
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    /**
     * Callers supply only the navigation Channel for each instance. The use case and tracker come from
     * injection.
     */
    interface TranslatedFeatureFactory {
        fun create(navigationChannel: Channel<SystemAction>): TranslatedFeature
    }
}
