/*
 * Builds InputLanguageSelectorSystemImpl instances by hand from javax.inject providers. On each
 * call, the instance createUi reads the service, tracker and listener from their providers. It
 * passes them, with the caller's channel, to the companion createUi, which calls the constructor
 * directly. The companion create only stores the three providers and resolves nothing up front.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.HeaderLanguagesService
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatorHeaderUiFactory(
    private val service: javax.inject.Provider<HeaderLanguagesService>,
    private val tracker: javax.inject.Provider<PageTracker>,
    private val reducedEventTracker: javax.inject.Provider<StatisticsListener>,
) {
    /**
     * Providers are read on every call, so whether two systems share a service or tracker depends
     * on each provider's scope.
     */
    fun createUi(navigationChannel: Channel<SystemAction>): InputLanguageSelectorSystemImpl {
        return Companion.createUi(
            service.get(),
            tracker.get(),
            reducedEventTracker.get(),
            navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            service: javax.inject.Provider<HeaderLanguagesService>,
            tracker: javax.inject.Provider<PageTracker>,
            reducedEventTracker: javax.inject.Provider<StatisticsListener>,
        ): TranslatorHeaderUiFactory = TranslatorHeaderUiFactory(
            service,
            tracker,
            reducedEventTracker,
        )

        /**
         * Calls the constructor without going through Dagger, so every call returns a distinct
         * system bound to the given channel.
         */
        fun createUi(
            service: HeaderLanguagesService,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): InputLanguageSelectorSystemImpl =
            InputLanguageSelectorSystemImpl(service, tracker, reducedEventTracker, navigationChannel)
    }
}
