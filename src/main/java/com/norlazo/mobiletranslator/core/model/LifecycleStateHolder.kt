/*
 * Turns a Lifecycle into a StateFlow of its current state. An observer is added on the main
 * thread, and the result is shared eagerly in a scope built from the given dispatcher. Collection
 * starts at construction, and the value stays INITIALIZED until the first lifecycle event.
 */
package com.norlazo.mobiletranslator.core.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class LifecycleStateHolder(
    ioDispatcher: CoroutineDispatcher,
    val lifecycle: Lifecycle,
) {
    @Inject
    constructor(ioDispatcher: CoroutineDispatcher) : this(
        ioDispatcher = ioDispatcher,
        lifecycle = ProcessLifecycleOwner.get().lifecycle,
    )

    val state: StateFlow<Lifecycle.State> = callbackFlow {
        // Sends the lifecycle's current state after each event, rather than the event itself.
        val observer = LifecycleEventObserver { source, _ ->
            trySend(source.lifecycle.currentState)
        }
        lifecycle.addObserver(observer)
        // Removes the observer when collection of the flow is cancelled.
        awaitClose { lifecycle.removeObserver(observer) }
    }
        .flowOn(Dispatchers.Main)
        .stateIn(
            scope = CoroutineScope(ioDispatcher),
            started = SharingStarted.Eagerly,
            initialValue = Lifecycle.State.INITIALIZED,
        )
}
