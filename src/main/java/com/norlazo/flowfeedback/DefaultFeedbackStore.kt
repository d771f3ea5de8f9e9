/*
 * Builds a FeedbackLoop in the given scope, hands its transform to the feature system as an extra
 * feedback, and shares the combined flow as a StateFlow in that same scope. The loop has to exist
 * before its transform can be taken, so the init block assigns scope first and state second. The
 * dispatcher constructor and the top-level function both wrap the dispatcher in a new
 * CoroutineScope.
 */
package com.norlazo.flowfeedback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Feedback system that shares the feature system's state, extended by its feedback loop, in the given scope.
 */
class DefaultFeedbackStore<TState : Any, TEvent : Any>(
    coroutineScope: CoroutineScope,
    featureSystem: FeatureSystem<TState, TEvent>,
    requests: ((TState) -> Set<Any>?)? = null,
    started: SharingStarted = SharingStarted.Eagerly,
    undeliveredEventHandler: ((Any) -> Unit)? = null,
) : FeedbackSystem<TState, TEvent> {
    /**
     * This path passes no undeliveredEventHandler, so the loop is built with null for it.
     */
    constructor(
        coroutineDispatcher: CoroutineDispatcher,
        featureSystem: FeatureSystem<TState, TEvent>,
        requests: ((TState) -> Set<Any>?)? = null,
        started: SharingStarted = SharingStarted.Eagerly
    ) : this(CoroutineScope(coroutineDispatcher), featureSystem, requests, started)

    override val scope: FeedbackLoop
    override val state: StateFlow<TState>

    init {
        scope = FeedbackLoop(coroutineScope, undeliveredEventHandler)
        // stateIn makes state hold featureSystem.initialState() until the combined flow emits;
        // with the default Eagerly, collection starts at construction.
        state = (featureSystem.withFurtherFeedbacks(listOf(scope.createTransform())) as Flow<TState>).stateIn(
            coroutineScope,
            started,
            featureSystem.initialState()
        )
    }
}

/**
 * Like the dispatcher constructor, with events that never reach the loop passed to undeliveredEventHandler.
 */
fun <TState : Any, TEvent : Any> DefaultFeedbackStore(
    coroutineDispatcher: CoroutineDispatcher,
    featureSystem: FeatureSystem<TState, TEvent>,
    undeliveredEventHandler: (Any) -> Unit,
    started: SharingStarted = SharingStarted.Eagerly,
): DefaultFeedbackStore<TState, TEvent> =
    DefaultFeedbackStore(CoroutineScope(coroutineDispatcher), featureSystem, null, started, undeliveredEventHandler)
