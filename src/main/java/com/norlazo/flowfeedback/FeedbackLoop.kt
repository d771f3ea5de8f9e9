/*
 * Bridges imperative callers into a feedback loop. Every send, post and sendAndMap call queues an
 * Action on one shared unbounded channel. The transform from createTransform merges those actions
 * with the loop's (event, state) pairs and forwards events downstream. It resumes each suspended
 * sendAndMap caller once its event has been reduced and stopWaiting accepts a state. Nothing is
 * delivered or resumed until that transform is being collected.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public class FeedbackLoop(
    private val coroutineScope: CoroutineScope,
    private val undeliveredEventHandler: ((Any) -> Unit)? = null,
) : Effects {

    /**
     * When a queued Dispatching or PostEvent is dropped undelivered, its event goes to
     * undeliveredEventHandler if one is set.
     */
    private val events = Channel<Action>(Channel.UNLIMITED) { action ->
        when (action) {
            is Dispatching -> undeliveredEventHandler?.invoke(action.event)
            is PostEvent -> undeliveredEventHandler?.invoke(action.event)
            else -> Unit
        }
    }

    /**
     * Suspends until this exact event instance is reduced and that state, or a later one,
     * satisfies stopWaiting; the caller receives the accepted state.
     */
    override suspend fun sendAndMap(
        event: Any,
        stopWaiting: (state: Any) -> Boolean
    ): Any = suspendCoroutine { continuation ->
        events.trySendBlocking(Dispatching(event, stopWaiting, continuation))
    }

    override suspend fun send(event: Any) {
        events.send(PostEvent(event))
    }

    /**
     * This is the non-suspending form of send, queued from a coroutine launched in coroutineScope.
     */
    override fun post(event: Any) {
        coroutineScope.launch {
            events.send(PostEvent(event))
        }
    }

    /**
     * Each invocation gets its own waiting lists, which are only touched inside the single collect
     * below.
     */
    public fun createTransform(): (Flow<Pair<Any?, Any>>) -> RecoverableFlow<Any> = { eventStateFlow ->
        val waitingForEvent = mutableListOf<Dispatching>()
        val waitingForState = mutableListOf<Dispatching>()
        channelFlow {
            eventStateFlow
                .map { (event, state) -> Action.ReducedState(event, state) }
                .let {
                    // Merging puts queued actions and reduced states through one collector, so
                    // they are handled strictly one after another.
                    merge(it, events.consumeAsFlow())
                }
                .collect {
                    when (it) {
                        is Dispatching -> {
                            // The caller is registered before its event is forwarded, so the
                            // ReducedState that follows the reduction always finds it.
                            waitingForEvent.add(it)
                            channel.send(it.event)
                        }
                        is PostEvent -> {
                            channel.send(it.event)
                        }
                        is Action.ReducedState -> {
                            // Resume the caller whose event was just reduced, or keep it until a matching state arrives
                            waitingForEvent.firstOrNull { d ->
                                it.event === d.event
                            }
                                ?.let { d ->
                                    waitingForEvent.remove(d)
                                    // For example, if stopWaiting accepts only a state whose
                                    // loading is false and the reduced state still loads, the
                                    // caller is parked and resumed by a later state.
                                    if (d.stopWaiting(it.state)) {
                                        d.continuation.resume(it.state)
                                    } else {
                                        waitingForState.add(d)
                                    }
                                }
                            // Every reduced state is offered to all parked callers, whatever event
                            // produced it; filter copies first, so removing inside forEach is
                            // safe.
                            waitingForState
                                .filter { d -> d.stopWaiting(it.state) }
                                .forEach { d ->
                                    waitingForState.remove(d)
                                    d.continuation.resume(it.state)
                                }
                        }
                    }
                }
        }.recoverEmpty()
    }

    public sealed interface Action {
        /**
         * The event is null for the initial seed, which matches no pending caller by identity.
         */
        public data class ReducedState(val event: Any?, val state: Any) : Action
    }
}
