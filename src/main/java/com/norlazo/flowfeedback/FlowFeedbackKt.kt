/*
 * Builds a feature system's output flow by joining its reducer, the caller's further feedbacks, a
 * subscription feedback and a side-effect launcher into one feedback loop. The loop's state is a
 * StateWithSideEffect. The further feedbacks see only its plain state through MappingFlow, and
 * collectors downstream receive only plain state values.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps transform so that each pair passes through mapper before transform reads it.
 */
@Suppress("UNCHECKED_CAST")
private fun composeMapper(
    transform: (Flow<Pair<Any?, Any>>) -> RecoverableFlow<Any?>,
    mapper: (Any?) -> Any?
): (Flow<Pair<Any?, Any>>) -> RecoverableFlow<Any?> = {
    transform.invoke(MappingFlow(it, mapper) as Flow<Pair<Any?, Any>>)
}

private fun sideEffectChannelMapper(): (Flow<Pair<Any?, Any>>) -> RecoverableFlow<Any?> =
    SideEffectChannelMapper::toChannel

@Suppress("UNCHECKED_CAST")
fun <S, E> FeatureSystem<S, E>.withFurtherFeedbacks(
    furtherFeedbacks: List<(Flow<Pair<Any?, Any>>) -> RecoverableFlow<Any?>>
): Flow<Any?> {
    val startState = stateOf(initialState())
    val reducer: suspend (Any, Any?) -> Any =
        { currentState, event -> (currentState as StateWithSideEffect<S>).state.reduce(event as E) }
    // Each further feedback receives pairs whose second element is already unwrapped, so it never
    // sees side effects.
    val mappedFeedbacks = furtherFeedbacks.map { composeMapper(it, StateValueSelector::selectStateValue) }
    val feedbacks = mappedFeedbacks + feedback<EffectFlow, Any>(
        requests = { (it as StateWithSideEffect<S>).state.subscriptions() },
        effects = ReactionApplier::applyReaction
    ) + sideEffectChannelMapper()
    val loop = feedbackLoop(startState, reducer, feedbacks)
    // Exposes only the plain state values, without their side effects
    return object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            loop.collect(StateValueCollector(collector))
        }
    }
}
