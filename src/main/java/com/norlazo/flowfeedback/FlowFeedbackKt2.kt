package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
  * Transform states into feedback effects.
  *
  * A feedback is a pair of requests (caused by the current state) and effects (causing actions due to the
  * requests). When a given request stops being returned by [requests], its corresponding effects will be
  * cancelled.
  *
  * @param TRequest Request type
  * @param TState State type
  *
  * @param requests Transforms state into requests.
  * @param effects Transforms a request, within the scope of its job, into a [RecoverableFlow].
  *
  * Requests are used as hash keys, so they need proper `equals` and `hashCode` implementations.
  * */
fun <TRequest : Any, TState : Any> feedback(
    requests: (TState) -> Set<TRequest>,
    effects: (CoroutineScope, TRequest) -> RecoverableFlow<Any?>
) = { stateFlow: Flow<Pair<*, TState>> ->
    channelFlow<Any?> {
        // Starts empty, so the first state launches effects for every request it yields; an empty
        // first set launches nothing.
        var activeSet = setOf<TRequest>()
        val activeJobs = HashMap<TRequest, Job>()
        stateFlow.collect { (_, state) ->
            val requests = requests(state)
            // only continue if the requests change
            if (requests != activeSet) {
                // Requests no longer returned get their jobs cancelled before any new request is
                // launched.
                val diff = activeSet - requests
                diff.forEach {
                    activeJobs.remove(it)?.cancel()
                }

                // Only new requests are launched; requests kept between states keep their running
                // job rather than restarting it.
                val added = requests - activeSet
                added.forEach { req ->
                    activeJobs[req] = this.launch {
                        effects(this, req).recoveredFlow().collect {
                            // Drops values collected after this request's job was cancelled.
                            if (this.isActive) {
                                channel.send(it)
                            }
                        }
                    }
                }
                // Must follow the diffing, which compares against the previous set.
                activeSet = requests
            }
        }
    }.recoverEmpty()
}
