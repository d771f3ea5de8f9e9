/*
 * Runs a feedback loop in which each feedback transform reads (event, state) pairs from its own
 * unbounded channel and emits events. The emitted events are merged and folded by reduce into
 * successive states. Each new state is sent back to every channel together with the event that
 * produced it. Consecutive duplicate states are skipped, and slow collectors see only the latest
 * state.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

public fun feedbackLoop(
    initial: Any,
    reduce: suspend (state: Any, event: Any?) -> Any,
    feedback: List<(Flow<Pair<Any?, Any>>) -> RecoverableFlow<Any?>>,
): Flow<Any> {
    return feedback
        .map { transform ->
            val ch = Channel<Pair<Any?, Any>>(Channel.UNLIMITED)
            val feedbackFlow = transform(ch.consumeAsFlow())
                .recoveredFlow()
            ch to feedbackFlow
        }.let { channels ->
            channels
                .map { it.second }
                .merge()
                .scan(initial) { accumulator, value ->
                    reduce(accumulator, value).also { new ->
                        channels.forEach { (ch, _) ->
                            ch.send(value to new)
                        }
                    }
                }
                .onStart {
                    // Seeds every transform with a null event and the initial state before any
                    // event is reduced.
                    channels.forEach { (ch, _) ->
                        ch.send(Pair(null, initial))
                    }
                }
                .distinctUntilChanged()
                .conflate()
        }
}
