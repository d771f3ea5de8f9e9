package com.norlazo.itaclient.flowfeedback.model

/**
 * Pair of a state and none or several side effects resulting from a processor.
 */
data class StateWithSideEffect<S>(
    val state: S,
    val sideEffects: Set<SideEffect>,
)
