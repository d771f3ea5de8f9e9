package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.navigation.NavigationAction
import kotlinx.coroutines.channels.j_2

class HomeScreenSystemImpl(
    override val tracker: PageTracker,
    private val navigationChannel: j_2<NavigationAction>
): HomeScreenSystem {
    /**
     * Navigation actions go into the channel given at creation, which the caller also holds.
     */
    override val events: j_2<NavigationAction>
        get() = navigationChannel

    interface HomeScreenSystemFactory {
        fun create(navigationChannel: j_2<NavigationAction>): HomeScreenSystemImpl
    }
}
