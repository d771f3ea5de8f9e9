package com.norlazo.itaclient.flowfeedback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class FeedbackController(coroutineScope: CoroutineScope, featureSystem: FeatureSystem, started: SharingStarted) {
    constructor(coroutineDispatcher: CoroutineDispatcher, featureSystem: FeatureSystem, started: SharingStarted) : this(
        CoroutineScope(coroutineDispatcher),
        featureSystem,
        started
    )

    // Event loop whose feedback function is passed to the feature system
    val scope = EventFeedbackLoop(coroutineScope)

    // State of the feature system, shared in the given scope and starting from its initial state
    val state = FeedbackFlows.made(
        featureSystem,
        listOf(
            scope.feedbackFunction
        )
    ).stateIn(
        coroutineScope,
        started,
        featureSystem.initialState()
    )
}
