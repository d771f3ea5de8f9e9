package com.norlazo.mobiletranslator.uicomponents.navigation

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/**
 * Exposes a source of events for consumers to collect.
 */
interface EventSource {
    val events: Channel<SystemAction>
}
