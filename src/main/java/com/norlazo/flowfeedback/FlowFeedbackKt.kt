package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each further feedback gets its input flow wrapped so it sees (input, state value) pairs rather
 * than states that carry side effects.
 */
private fun composeMapper(
    transform: (Flow<Any?>) -> RecoverableFlow<Any?>,
    mapper: (Any?) -> Any?
): (Flow<Any?>) -> RecoverableFlow<Any?> = {
    transform.invoke(MappingFlow(it, mapper))
}

private fun sideEffectChannelMapper(): (Flow<Any?>) -> RecoverableFlow<Any?> =
    SideEffectChannelMapper::toChannel

fun FeatureSystem.withFurtherFeedbacks(
    furtherFeedbacks: List<(Flow<Any?>) -> RecoverableFlow<Any?>>
): Flow<Any?> {
    val startState = stateOf(initialState())
    // Only the plain value reaches reduce, so the side effects of the previous state are dropped
    // and only those returned by reduce remain.
    val reducer: suspend (StateWithSideEffect<Any?>, Any?) -> StateWithSideEffect<Any?> =
        { currentState, event -> reduce(currentState.value, event) }
    val mappedFeedbacks = furtherFeedbacks.map { composeMapper(it, StateValueSelector::selectStateValue) }
    // Further feedbacks come first, then the event feedback, then the side-effect runner.
    val feedbacks = mappedFeedbacks + feedback(
        queryEvents = { eventsFor(this.value) },
        reaction = ReactionApplier::applyReaction
    ) + sideEffectChannelMapper()
    val loop = feedbackLoop(startState, reducer, feedbacks)
    // Exposes only the plain state values, without their side effects
    return object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            loop.collect(StateValueCollector(collector))
        }
    }
}
