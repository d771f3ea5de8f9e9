/*
 * Implements WriteHeaderSystem with an injected service, tracker and statistics listener. The
 * navigation channel is supplied for each instance through Dagger's assisted-injection Factory.
 */
package com.norlazo.mobiletranslator.write.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.write.service.WriteHeaderService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel

class WriteHeaderSystemImpl @AssistedInject constructor(
    override val service: WriteHeaderService,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    @Assisted private val navigationChannel: Channel<SystemAction>,
) : WriteHeaderSystem {
    /**
     * Returns the same channel object passed to the constructor, so anything sent here reaches
     * whoever created the system with that channel.
     */
    override val events: Channel<SystemAction> get() = navigationChannel

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    @AssistedFactory
    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): WriteHeaderSystemImpl
    }
}
