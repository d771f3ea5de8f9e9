/*
 * Builds TranslatorScreenSystemImpl instances from dependencies held behind javax.inject
 * Providers. The feedback factory and statistics listener are resolved only when createSystem runs
 * and are combined with a navigation channel passed per call. The companion's create builds this
 * provider, and createImpl performs the actual construction.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translator.service.TranslatorFeedbackFactory
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import javax.inject.Provider

class TranslatorScreenSystemProvider(
    private val translatorScreenSystemService: Provider<TranslatorFeedbackFactory>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {

    /**
     * Both Providers are queried on every call, so whether systems share a feedback factory or
     * listener depends on how those Providers are bound.
     */
    fun createSystem(
        navigationChannel: Channel<SystemAction>
    ) = createImpl(
        translatorScreenSystemService = translatorScreenSystemService.get(),
        reducedEventTracker = reducedEventTracker.get(),
        navigationChannel = navigationChannel
    )

    companion object {

        // @JvmStatic exposes create to Java callers as a static method on
        // TranslatorScreenSystemProvider.
        @JvmStatic
        fun create(
            translatorScreenSystemService: Provider<TranslatorFeedbackFactory>,
            reducedEventTracker: Provider<StatisticsListener>,
        ) = TranslatorScreenSystemProvider(
            translatorScreenSystemService = translatorScreenSystemService,
            reducedEventTracker = reducedEventTracker
        )

        // This takes already resolved instances, so a system can be built without the Provider holders.
        fun createImpl(
            translatorScreenSystemService: TranslatorFeedbackFactory,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>
        ) = TranslatorScreenSystemImpl(
            translatorScreenSystemService = translatorScreenSystemService,
            reducedEventTracker = reducedEventTracker,
            navigationChannel = navigationChannel
        )
    }
}
