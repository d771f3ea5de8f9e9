package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.StateWithSideEffect
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class EffectLaunchCollector(private val scope: ProducerScope<Any?>) : FlowCollector<Any?> {
    // Runs every side effect of the emitted state in its own coroutine
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (value as Pair<Any?, StateWithSideEffect<Any?>>).second.sideEffects.forEach {
            // Effects are not awaited, so emit returns at once and they run concurrently. One
            // failing effect cancels the whole channelFlow.
            scope.launch { it.perform() }
        }
    }
}
