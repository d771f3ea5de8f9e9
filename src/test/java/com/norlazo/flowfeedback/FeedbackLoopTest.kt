/*
 * Exercises DefaultFeedbackStore with a small counter system whose loading state subscribes to a
 * load flow. The tests check that subscription values come back as events and that sendAndMap
 * resumes with a matching state. They also check that a null side effect does not stop later ones
 * and that a failing subscription becomes an event through the global Recover.defaultRecover. A
 * last test checks that a failing FunCaller1 whose recovery emits nothing leaves no uncaught
 * exception. Tests that replace the global recover rely on tearDown to restore it and to cancel
 * the shared scope.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.FunCaller1
import com.norlazo.flowfeedback.model.Recover
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscription
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FeedbackLoopTest {
    private sealed interface Event {
        data object Load : Event
        data object Add : Event
        data class Failed(val message: String) : Event
    }

    private data class State(val count: Int = 0, val loading: Boolean = false, val error: String? = null)

    /** Counts what a load emits while the state is loading. */
    private class Counter(private val load: () -> Flow<Int>) : FeatureSystem<State, Event> {
        override fun initialState() = State()

        /**
         * Load only sets loading, and counting comes from the subscription while loading stays
         * true. Failed clears loading, which drops the subscription.
         */
        override fun State.reduce(event: Event): StateWithSideEffect<State> = when (event) {
            Event.Load -> stateOf(copy(loading = true))
            Event.Add -> stateOf(copy(count = count + 1))
            is Event.Failed -> stateOf(copy(loading = false, error = event.message))
        }

        /**
         * Each value of the load becomes an Add, and the value itself is ignored. For example,
         * flowOf(1, 2, 3) gives three Adds, so count reaches 3.
         */
        override fun State.subscriptions(): Set<EffectFlow> =
            if (loading) setOf(subscription(load) { Event.Add }) else emptySet()
    }

    /**
     * Turns a failure into one Failed event that carries the exception message, or an empty string
     * when there is none.
     */
    private data object FailureToEvent : Recover {
        override suspend fun recover(e: Exception): RecoverableFlow<Any?> = RecoverableFlow.of(Event.Failed(e.message.orEmpty()))
    }

    /** Recovers into nothing, as the app's LogErrors does. */
    private data object NoRecovery : Recover {
        /**
         * An empty RecoverableFlow, so a failure yields no event at all.
         */
        override suspend fun recover(e: Exception): RecoverableFlow<Any?> = RecoverableFlow.of()
    }

    /**
     * Cancelled after each test, so the stores started in it stop.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Saved because some tests replace the global default, and tearDown puts it back.
     */
    private val previousRecover = Recover.defaultRecover

    @After
    fun tearDown() {
        scope.cancel()
        Recover.defaultRecover = previousRecover
    }

    @Test
    fun aStateRunsItsSubscriptionAndEachValueComesBackAsAnEvent() = runBlocking {
        val store = DefaultFeedbackStore(scope, Counter { flowOf(1, 2, 3) })
        store.scope.send(Event.Load)
        // The test waits for count 3 instead of reading the state at once, because the
        // subscription runs on Dispatchers.Default.
        assertEquals(3, withTimeout(5_000) { store.state.first { it.count == 3 } }.count)
    }

    @Test
    fun sendAndMapResumesWithTheStateReducedFromItsEvent() = runBlocking {
        val store = DefaultFeedbackStore(scope, Counter { flowOf() })
        // sendAndMap resumes with the first state the predicate accepts. After one Add, count is
        // 1.
        val state = withTimeout(5_000) { store.scope.sendAndMap(Event.Add) { (it as State).count == 1 } }
        assertEquals(State(count = 1), state)
    }

    @Test
    fun aNullSideEffectLeavesLaterSideEffectsRunning() = runBlocking {
        val performed = CompletableDeferred<Unit>()
        val later = object : SideEffect { override suspend fun perform() { performed.complete(Unit) } }
        val store = DefaultFeedbackStore(scope, object : FeatureSystem<State, Event> {
            override fun initialState() = State()
            override fun State.reduce(event: Event): StateWithSideEffect<State> =
                stateWithSideEffect(copy(count = count + 1), if (count == 0) null else later)
            override fun State.subscriptions(): Set<EffectFlow> = emptySet()
        })
        store.scope.send(Event.Add)
        // Waiting for the first event to be reduced ensures the second Add sees count 1.
        withTimeout(5_000) { store.state.first { it.count == 1 } }
        store.scope.send(Event.Add)
        withTimeout(5_000) { performed.await() }
    }

    @Test
    fun aFailingSubscriptionIsRecoveredIntoAnEvent() = runBlocking {
        Recover.defaultRecover = FailureToEvent
        // One value is emitted before the throw, so count is 1 when the failure is recovered.
        val store = DefaultFeedbackStore(scope, Counter { flow { emit(1); throw IllegalStateException("offline") } })
        store.scope.send(Event.Load)
        val state = withTimeout(5_000) { store.state.first { it.error != null } }
        // count 1 comes from the emitted value, and then Failed clears loading and records the
        // message.
        assertEquals(State(count = 1, loading = false, error = "offline"), state)
    }

    @Test
    fun aFailingSideEffectRecoveredIntoNothingEndsQuietly() = runBlocking {
        val uncaught = CompletableDeferred<Throwable>()
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Any exception that escapes a coroutine during the test completes uncaught instead of
        // reaching the previous handler, which finally restores.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.complete(e) }
        try {
            // perform must return normally, and no uncaught exception may appear within 2 seconds.
            FunCaller1({ throw IllegalStateException("offline") }, null, NoRecovery).perform()
            assertNull(withTimeoutOrNull(2_000) { uncaught.await() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
    }
}
