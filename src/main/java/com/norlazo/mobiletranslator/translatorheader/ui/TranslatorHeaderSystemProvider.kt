package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.SecondaryHeaderService
import kotlinx.coroutines.channels.j_2
import p7.a_2

class TranslatorHeaderSystemProvider(
    private val service: a_2<SecondaryHeaderService>,
    private val tracker: a_2<PageTracker>,
    private val reducedEventTracker: a_2<StatisticsListener>,
) {
    /**
     * Calls get() on each holder when a system is created, not when the provider is built. The
     * channel comes from the caller.
     */
    fun createSystem(navigationChannel: j_2): OutputLanguageSelectorSystemImpl {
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
            service: a_2<SecondaryHeaderService>,
            tracker: a_2<PageTracker>,
            reducedEventTracker: a_2<StatisticsListener>,
        ): TranslatorHeaderSystemProvider {
            // Keeps the holders unresolved, so building the provider fetches no dependency.
            return TranslatorHeaderSystemProvider(service, tracker, reducedEventTracker)
        }

        /**
         * Builds a system directly from already resolved dependencies, without going through the
         * holders.
         */
        fun newInstance(
            service: SecondaryHeaderService,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2,
        ): OutputLanguageSelectorSystemImpl {
            return OutputLanguageSelectorSystemImpl(service, tracker, reducedEventTracker, navigationChannel)
        }
    }
}
