package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.navigation.NavigationAction
import kotlinx.coroutines.channels.j_2

class HomeScreenSystemProvider(
    private val tracker: p7.a_2<PageTracker>
) {
    /**
     * The tracker comes from the provider on each call, and the channel comes from the caller.
     * Each created system therefore uses whichever channel was passed in.
     */
    fun createSystem(navigationChannel: j_2<NavigationAction>): HomeScreenSystemImpl {
        return HomeScreenSystemProvider.createSystem(tracker.get(), navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(tracker: p7.a_2<PageTracker>): HomeScreenSystemProvider {
            return HomeScreenSystemProvider(tracker)
        }

        fun createSystem(
            tracker: PageTracker,
            navigationChannel: j_2<NavigationAction>
        ): HomeScreenSystemImpl {
            return HomeScreenSystemImpl(tracker, navigationChannel)
        }
    }
}
