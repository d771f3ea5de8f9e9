/*
 * Concrete HomeScreenSystem built from a tracker and a navigation channel. events returns that
 * channel, so screen pushes from reduce reach whoever created the system with it.
 */
package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class HomeScreenSystemImpl(
    override val tracker: PageTracker,
    private val navigationChannel: Channel<SystemAction>
): HomeScreenSystem {
    override val events: Channel<SystemAction>
        get() = navigationChannel

    interface HomeScreenSystemFactory {
        fun create(navigationChannel: Channel<SystemAction>): HomeScreenSystemImpl
    }
}
