/*
 * Turns a flow of pairs into a flow of events by keeping one running effect job per requested
 * subscription. The second element of each pair goes to requests. The resulting set is diffed
 * against the previous one, so only changes cancel or launch jobs. All jobs run inside one
 * channelFlow, so the output stays open while any effect still runs.
 */
package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.model.Subscription
import com.norlazo.itaclient.flowfeedback.coroutines.recoverWithEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// For every state the requests are recomputed: effects of dropped requests are cancelled,
// effects of new requests are launched and their events forwarded into the resulting flow.
fun feedbackLoop(
    requests: (Any?) -> Set<Subscription<*>>,
    effects: CoroutineScope.(Subscription<*>) -> RecoverableFlow
): (Flow<Pair<Any?, Any>>) -> RecoverableFlow {
    return { flow ->
        channelFlow<Any?> {
            var currentJobs: Set<Subscription<*>> = setOf()
            val runningJobs = HashMap<Subscription<*>, Job>()

            flow.collect { stateAndEvent ->
                val newJobs = requests.invoke(stateAndEvent.second)

                // Equal sets skip all work, so subscriptions kept across updates keep their job.
                // Example: {A, B} followed by {B, C} cancels A, launches C and leaves B running.
                if (newJobs != currentJobs) {
                    val droppedJobs = currentJobs - newJobs
                    for (droppedJob in droppedJobs) {
                        runningJobs.remove(droppedJob)?.cancel()
                    }

                    val addedJobs = newJobs - currentJobs
                    for (addedJob in addedJobs) {
                        // Each effect's flow is collected with its recovery applied, and events
                        // are sent only while this job is active, so a cancelled job stops
                        // forwarding.
                        val newJob = launch {
                            effects.invoke(this, addedJob)
                                .withRecovery()
                                .collect { event -> if (isActive) channel.send(event) }
                        }
                        runningJobs[addedJob] = newJob
                    }

                    currentJobs = newJobs
                }
            }
        }.recoverWithEmpty()
    }
}
