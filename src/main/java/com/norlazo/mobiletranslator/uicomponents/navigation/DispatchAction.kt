// Side effect that hands a system action to the navigation channel of an event source.
package com.norlazo.mobiletranslator.uicomponents.navigation

import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

fun EventSource.dispatchAction(action: SystemAction): SideEffect = DispatchAction(events, action)

private data class DispatchAction(
    private val channel: Channel<SystemAction>,
    private val action: SystemAction,
) : SideEffect {
    override suspend fun perform() {
        channel.send(action)
    }
}
