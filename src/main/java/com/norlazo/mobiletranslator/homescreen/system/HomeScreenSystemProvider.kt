/*
 * Builds HomeScreenSystemImpl instances for the factory. The instance method takes a PageTracker
 * from the injected provider and passes it with the channel to the static createSystem, which only
 * calls the constructor. create wraps a tracker provider in a new HomeScreenSystemProvider.
 */
package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

class HomeScreenSystemProvider(
    private val tracker: Provider<PageTracker>
) {
    fun createSystem(navigationChannel: Channel<SystemAction>): HomeScreenSystemImpl {
        // tracker.get() runs on each call, so each system gets whatever tracker the provider
        // returns at that moment.
        return HomeScreenSystemProvider.createSystem(tracker.get(), navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(tracker: Provider<PageTracker>): HomeScreenSystemProvider {
            return HomeScreenSystemProvider(tracker)
        }

        fun createSystem(
            tracker: PageTracker,
            navigationChannel: Channel<SystemAction>
        ): HomeScreenSystemImpl {
            return HomeScreenSystemImpl(tracker, navigationChannel)
        }
    }
}
