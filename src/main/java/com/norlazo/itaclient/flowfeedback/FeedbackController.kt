package com.norlazo.itaclient.flowfeedback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class FeedbackController<S, E>(coroutineScope: CoroutineScope, reducer: FeatureSystem<S, E>, initialStrategy: SharingStarted) {
    constructor(dispatcher: CoroutineDispatcher, reducer: FeatureSystem<S, E>, initialStrategy: SharingStarted) : this(
        CoroutineScope(dispatcher),
        reducer,
        initialStrategy
    )

    // Event loop whose feedback function is passed to the feature system
    val events = EventFeedbackLoop<S>(coroutineScope)

    // State of the feature system, shared in the given scope and starting from its initial state
    val state: StateFlow<S> = reducer.start(
        listOf(
            events.feedback
        )
    ).stateIn(
        coroutineScope,
        initialStrategy,
        reducer.initialState()
    )
}
