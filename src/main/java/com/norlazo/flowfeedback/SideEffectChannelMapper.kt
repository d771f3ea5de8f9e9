/*
 * Turns the loop's stream of pairs into a channel flow that launches each state's side effects in
 * separate coroutines and never sends values itself.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal object SideEffectChannelMapper {
    fun toChannel(eventsAndStatesWithSideEffects: Flow<Any?>): RecoverableFlow<Any?> =
        channelFlow<Any?> {
            eventsAndStatesWithSideEffects.collect(EffectLaunchCollector(this))
        }.recoverEmpty()
}
