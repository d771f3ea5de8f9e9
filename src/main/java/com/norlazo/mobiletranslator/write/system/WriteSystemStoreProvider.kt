/*
 * Builds WriteSystemStore instances. The settings provider and statistics listener come from
 * javax.inject Providers, while the navigation Channel is passed on each call.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import javax.inject.Provider

class WriteSystemStoreProvider(
    private val settingsProvider: Provider<WriteSettingsProvider>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * Calls get() on both Providers on every call, so each store receives whatever instances those
     * Providers return at that moment, then delegates to the companion createStore.
     */
    fun createStore(navigationChannel: Channel<SystemAction>): WriteSystemStore =
        createStore(
            settingsProvider.get(),
            reducedEventTracker.get(),
            navigationChannel,
        )

    companion object {
        @JvmStatic
        fun create(
            settingsProvider: Provider<WriteSettingsProvider>,
            reducedEventTracker: Provider<StatisticsListener>,
        ) = WriteSystemStoreProvider(settingsProvider, reducedEventTracker)

        // Plain constructor call for when the dependencies are already resolved, with no Providers
        // involved.
        fun createStore(
            writeSettingsProvider: WriteSettingsProvider,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ) = WriteSystemStore(writeSettingsProvider, reducedEventTracker, navigationChannel)
    }
}
