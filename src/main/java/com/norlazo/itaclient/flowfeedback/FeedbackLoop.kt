/*
 * Folds events from several feedback functions into a state flow, feeding each reduced (event,
 * state) pair back to every feedback through its own unlimited channel.
 */
package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan

abstract class FeedbackLoop {
    companion object {
        @JvmStatic
        fun reduceWithFeedback(
            initial: Any,
            reduce: suspend (Any, Any?) -> Any,
            feedback: List<(Flow<Pair<Any?, Any>>) -> RecoverableFlow>
        ): Flow<Any> {
            // Pairs each feedback with the channel it reads, then splits the pairs into channels
            // and flows.
            val channels = feedback.map { l ->
                Channel<Pair<Any?, Any>>(Channel.UNLIMITED).let { Pair(it, l(it.receiveAsFlow()).withRecovery()) }
            }.let {
                Pair(it.map(Pair<Channel<Pair<Any?, Any>>, *>::first), it.map(Pair<*, Flow<Any?>>::second))
            }
            // Example: initial 0, reduce adds the event, event 2 gives state 2, each channel gets
            // (2, 2).
            return channels.second.merge().scan(initial) { accumulator, event ->
                val state = reduce(accumulator, event)
                for (channel in channels.first) {
                    channel.send(event to state)
                }
                state
            }.onStart {
                for (channel in channels.first) {
                    channel.send(null to initial)
                }
            }.distinctUntilChanged().conflate()
        }
    }
}
