package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2
import writesettings.WriteSettingsProvider

/**
 * Returns its constructor dependencies unchanged; the navigation j_2 passed in is what events
 * exposes.
 */
class WriteSystemStore(
    private val settingsProvider: WriteSettingsProvider,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: j_2<WriteLanguageSystem.Event.Navigation>,
) : WriteLanguageSystem {

    override val events: j_2<WriteLanguageSystem.Event.Navigation>
        get() = navigationChannel

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    override fun settingsProvider(): WriteSettingsProvider = settingsProvider

    /**
     * Only the navigation j_2 is chosen per store; the other dependencies come from whatever
     * implements this.
     */
    interface WriteSystemStoreFactory {
        fun create(navigationChannel: j_2<WriteLanguageSystem.Event.Navigation>): WriteSystemStore
    }
}
