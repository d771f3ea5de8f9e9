/*
 * Lets a caller send an event into a feedback loop and suspend until a reduced state passes its
 * predicate. Both send and onEvent push messages onto one unlimited channel. The feedback lambda
 * merges that channel with the loop's (event, state) stream, forwards each event downstream, and
 * resumes waiting callers as states arrive.
 */
package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.coroutines.recoverWithEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EventFeedbackLoop<S>(private val scope: CoroutineScope) : FeedbackProvider<S> {
    sealed interface LoopMessage {
        data class ReducedState(
            val event: Any?,
            val state: Any,
        ) : LoopMessage

        data class EventMessage(val event: Any?) : LoopMessage
    }

    /**
     * Unlimited, so senders do not wait for capacity; it is drained by the flows that feedback
     * builds.
     */
    private val eventChannel = Channel<LoopMessage>(Channel.UNLIMITED)

    @Suppress("UNCHECKED_CAST")
    override suspend fun send(event: Any?, stopWaiting: (S) -> Boolean): S {
        // Suspends until the loop resumes this continuation with a state for which stopWaiting
        // returned true; that state is cast back to S unchecked.
        return suspendCoroutine<Any?> { continuation ->
            eventChannel.trySendBlocking(Dispatching(event, stopWaiting as (Any?) -> Boolean, continuation))
        } as S
    }

    /**
     * Each call yields a new lambda, and every flow it builds reads the same eventChannel, so
     * concurrent collections split the messages between them.
     */
    val feedback: (Flow<Pair<Any?, Any>>) -> RecoverableFlow
        get() {
            return { eventStateFlow ->
                val stateEventFlow = eventStateFlow.map { LoopMessage.ReducedState(it.first, it.second) }
                // Holds requests whose event was forwarded but whose matching state has not
                // arrived yet; these lists are created fresh per lambda invocation.
                val waitingForEvent = mutableListOf<Dispatching>()
                // Holds requests whose own state failed the predicate; every later state is tested
                // against them.
                val waitingForState = mutableListOf<Dispatching>()
                channelFlow<Any?> {
                    val wrappingCollector = object : FlowCollector<LoopMessage> {
                        override suspend fun emit(value: LoopMessage) {
                            when (value) {
                                is LoopMessage.EventMessage -> channel.send(value.event)
                                is Dispatching -> {
                                    waitingForEvent += value
                                    channel.send(value.event)
                                }
                                is LoopMessage.ReducedState -> {
                                    // The request is matched by the identity of its event.
                                    waitingForEvent.firstOrNull { it.event === value.event }?.also {
                                        // Example: predicate { it > 5 } and own state 3 move the
                                        // request to waitingForState, where the loop below tests
                                        // it on 3 again and keeps it; a later state of 7 resumes
                                        // it.
                                        waitingForEvent.remove(it)
                                        if (it.stopWaiting(value.state)) {
                                            it.continuation.resume(value.state)
                                        } else {
                                            waitingForState += it
                                        }
                                    }
                                    // filter builds a copy first, so removing entries inside
                                    // forEach does not disturb the iteration.
                                    waitingForState.filter { it.stopWaiting.invoke(value.state) }.forEach {
                                        waitingForState.remove(it)
                                        it.continuation.resume(value.state)
                                    }
                                }
                            }
                        }
                    }
                    // merge delivers values to the collector one at a time, so the two lists are
                    // never mutated concurrently.
                    merge(
                        stateEventFlow,
                        eventChannel.receiveAsFlow()
                    ).collect(wrappingCollector)
                }.recoverWithEmpty()
            }
        }

    /**
     * Forwards the event without waiting for any resulting state.
     */
    fun onEvent(event: Any?) {
        scope.launch { eventChannel.send(LoopMessage.EventMessage(event)) }
    }
}
