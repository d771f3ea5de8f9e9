/*
 * Builds OutputLanguageSelectorSystemImpl instances from injected dependency providers plus a
 * navigation channel supplied at call time. Each createSystem call fetches the service, tracker
 * and statistics listener from their providers and passes them, with the channel, to newInstance,
 * which calls the constructor. create only wraps the three providers in a new instance.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.SecondaryHeaderService
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import javax.inject.Provider

class TranslatorHeaderSystemProvider(
    private val service: Provider<SecondaryHeaderService>,
    private val tracker: Provider<PageTracker>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * Whether each call receives new dependency objects or shared ones depends on the scoping
     * behind each Provider's get().
     */
    fun createSystem(navigationChannel: Channel<SystemAction>): OutputLanguageSelectorSystemImpl {
        return newInstance(
            service = service.get(),
            tracker = tracker.get(),
            reducedEventTracker = reducedEventTracker.get(),
            navigationChannel = navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            service: Provider<SecondaryHeaderService>,
            tracker: Provider<PageTracker>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): TranslatorHeaderSystemProvider {
            return TranslatorHeaderSystemProvider(service, tracker, reducedEventTracker)
        }

        /**
         * Takes already-resolved dependencies, so a system can be built without going through
         * providers.
         */
        fun newInstance(
            service: SecondaryHeaderService,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): OutputLanguageSelectorSystemImpl {
            return OutputLanguageSelectorSystemImpl(service, tracker, reducedEventTracker, navigationChannel)
        }
    }
}
