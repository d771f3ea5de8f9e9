/*
 * Builds WriteSystemImpl2 instances, resolving the settings provider and page tracker from their
 * Providers at each creation and pairing them with a navigation channel supplied by the caller.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

class WriteSystemDelegateFactory
    constructor(
        private val settingsProvider: Provider<WriteSettingsProvider>,
        private val tracker: Provider<PageTracker>,
    ) {
        fun createSystem(navigationChannel: Channel<SystemAction>): WriteSystemImpl2 =
            createSystem(
                settingsProvider = settingsProvider.get(),
                tracker = tracker.get(),
                navigationChannel = navigationChannel,
            )

        companion object {
            @JvmStatic
            fun create(
                settingsProvider: Provider<WriteSettingsProvider>,
                tracker: Provider<PageTracker>,
            ): WriteSystemDelegateFactory = WriteSystemDelegateFactory(settingsProvider, tracker)

            // Creates a system directly from already resolved dependencies, with no Provider
            // lookup.
            fun createSystem(
                settingsProvider: WriteSettingsProvider,
                tracker: PageTracker,
                navigationChannel: Channel<SystemAction>,
            ): WriteSystemImpl2 = WriteSystemImpl2(settingsProvider, tracker, navigationChannel)
        }
    }
