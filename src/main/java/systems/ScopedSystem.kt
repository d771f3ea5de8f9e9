// Runs a feedback state with its effects in a coroutine scope, for owners without a view model.
package systems

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The state is written only inside the loop in init, one reduced event at a time, so readers of
 * state never see a half-applied event.
 */
class ScopedSystem<S : FlowFeedbackState<E>, E : Any, R : Equatable>(
    scope: CoroutineScope,
    initialState: S,
    effects: FeedbackEffects<R>,
    reporter: (Throwable) -> Unit,
) {
    /**
     * Unlimited capacity means trySend from Events and the sends of the effect jobs never fail or
     * wait for lack of room.
     */
    private val channel = Channel<E>(Channel.UNLIMITED)
    private val mutableState = MutableStateFlow(initialState)

    val events = Events(channel)
    val state: StateFlow<S> = mutableState

    init {
        // The effect jobs are children of this coroutine, so an exception escaping one of them
        // cancels the whole loop, not only that job.
        scope.launch(CoroutineExceptionHandler { _, throwable -> reporter(throwable) }) {
            // Jobs are keyed by the effect request, so a request equal to one already running
            // keeps its job instead of restarting it.
            val jobs = HashMap<Equatable, Job>()
            while (true) {
                // Effects no longer requested are cancelled; new ones are launched, running ones kept.
                val requests = mutableState.value.effects().filterNotNull().toSet()
                (jobs.keys - requests).forEach { jobs.remove(it)?.cancel() }
                (requests - jobs.keys).forEach { request ->
                    @Suppress("UNCHECKED_CAST")
                    jobs[request] = launch {
                        // Each value an effect emits goes back into the channel as an event and
                        // then through reduce.
                        effects.handle(request as R).recoveredFlow().collect { channel.send(it as E) }
                    }
                }
                // receive suspends until an event arrives, and the next pass diffs effects against
                // the new state; for example, requests {A} and then {A, B} keep A's job and launch
                // only B.
                @Suppress("UNCHECKED_CAST")
                mutableState.value = mutableState.value.reduce(channel.receive()) as S
            }
        }
    }

    /**
     * Lets callers post events from code that cannot suspend.
     */
    class Events<E>(private val channel: Channel<E>) {
        fun send(event: E) {
            channel.trySend(event)
        }
    }
}
