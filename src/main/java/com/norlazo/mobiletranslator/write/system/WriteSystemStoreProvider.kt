package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2
import writesettings.WriteSettingsProvider

class WriteSystemStoreProvider(
    private val settingsProvider: p7.a_2<WriteSettingsProvider>,
    private val reducedEventTracker: p7.a_2<StatisticsListener>,
) {
    /**
     * get() is called on both holders on every call, so each new store gets what they return at
     * that moment, plus the caller's navigation j_2.
     */
    fun createStore(navigationChannel: j_2<WriteLanguageSystem.Event.Navigation>): WriteSystemStore =
        createStore(
            settingsProvider.get(),
            reducedEventTracker.get(),
            navigationChannel,
        )

    companion object {
        @JvmStatic
        fun create(
            settingsProvider: p7.a_2<WriteSettingsProvider>,
            reducedEventTracker: p7.a_2<StatisticsListener>,
        ) = WriteSystemStoreProvider(settingsProvider, reducedEventTracker)

        // Builds a store straight from already-resolved dependencies, skipping the holders
        // entirely.
        fun createStore(
            writeSettingsProvider: WriteSettingsProvider,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2<WriteLanguageSystem.Event.Navigation>,
        ) = WriteSystemStore(writeSettingsProvider, reducedEventTracker, navigationChannel)
    }
}
