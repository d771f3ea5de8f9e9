package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

/**
 * Returns its constructor dependencies unchanged; the navigation Channel passed in is what events
 * exposes.
 */
class WriteSystemStore(
    private val settingsProvider: WriteSettingsProvider,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
) : WriteLanguageSystem {

    override val events: Channel<SystemAction>
        get() = navigationChannel

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    override val writeSettingsProvider: WriteSettingsProvider get() = settingsProvider

    /**
     * Only the navigation Channel is chosen per store; the other dependencies come from whatever
     * implements this.
     */
    interface WriteSystemStoreFactory {
        fun create(navigationChannel: Channel<SystemAction>): WriteSystemStore
    }
}
