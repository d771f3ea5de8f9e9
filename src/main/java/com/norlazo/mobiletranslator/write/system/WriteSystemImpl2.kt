/*
 * Implements WriteStyleSystem by exposing the injected settings provider, page tracker and
 * navigation channel; the nested factory builds one instance per channel.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import kotlinx.coroutines.channels.Channel

class WriteSystemImpl2(
    private val settingsProvider: WriteSettingsProvider,
    override val tracker: PageTracker,
    private val navigationChannel: Channel<SystemAction>,
) : WriteStyleSystem {
    override fun settingsProvider(): WriteSettingsProvider = settingsProvider

    /**
     * The getter returns the injected channel itself, so actions sent to events reach whoever owns
     * that channel.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    interface WriteSystemFactory {
        fun create(navigationChannel: Channel<SystemAction>): WriteSystemImpl2
    }
}
