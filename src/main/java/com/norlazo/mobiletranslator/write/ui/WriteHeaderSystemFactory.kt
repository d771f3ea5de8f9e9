/*
 * Builds WriteHeaderSystemImpl instances from a service, a page tracker and a statistics listener
 * taken from javax.inject Providers, plus a navigation channel the caller passes in. The
 * providers' get() runs inside createSystem, so each system gets whatever the providers return at
 * that moment, not values captured when the factory was made.
 */
package com.norlazo.mobiletranslator.write.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.write.service.WriteHeaderService
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

class WriteHeaderSystemFactory(
    private val service: Provider<WriteHeaderService>,
    private val tracker: Provider<PageTracker>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    fun createSystem(
        navigationChannel: Channel<SystemAction>,
    ): WriteHeaderSystemImpl =
        newInstance(service.get(), tracker.get(), reducedEventTracker.get(), navigationChannel)

    companion object {

        @JvmStatic
        fun create(
            service: Provider<WriteHeaderService>,
            tracker: Provider<PageTracker>,
            reducedEventTracker: Provider<StatisticsListener>,
        ) = WriteHeaderSystemFactory(service, tracker, reducedEventTracker)

        // Takes concrete dependencies instead of Providers, so a caller that already holds them
        // can build a system directly.
        fun newInstance(
            service: WriteHeaderService,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): WriteHeaderSystemImpl =
            WriteHeaderSystemImpl(service, tracker, reducedEventTracker, navigationChannel)
    }
}
