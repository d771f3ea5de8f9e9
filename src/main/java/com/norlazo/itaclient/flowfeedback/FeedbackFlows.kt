/*
 * Runs a FeatureSystem through FeedbackLoop.reduceWithFeedback, where the loop's untyped state is
 * a StateWithSideEffect wrapping the feature state. Every feedback reads a flow of pairs whose
 * second element is that wrapper. Caller feedbacks see it unwrapped through MappedStateFlow,
 * createFlows supplies the state's own subscription, and a final feedback launches each state's
 * side effects. StateValueCollector unwraps the loop output, so collectors receive plain S values.
 */
package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.coroutines.recoverWithEmpty
import com.norlazo.itaclient.flowfeedback.model.StateWithSideEffect
import com.norlazo.itaclient.flowfeedback.model.StateWithSideEffects
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * The casts are unchecked: the initial value and every reduceEvent result must be
 * StateWithSideEffect instances, and every event must be an E, or a ClassCastException surfaces
 * later.
 */
@Suppress("UNCHECKED_CAST")
fun <S, E> FeatureSystem<S, E>.start(
  furtherFeedbacks: List<((Flow<Pair<Any?, Any>>) -> RecoverableFlow)>,
): Flow<S> {
  com.norlazo.itaclient.flowfeedback.FeedbackLoop.reduceWithFeedback(
    initial = StateWithSideEffects.of(initialState()) as Any,
    reduce = { s, e -> (s as StateWithSideEffect<S>).state.reduceEvent(e as E) as Any },
    feedback = furtherFeedbacks
      .map {
        // Wrap each caller feedback so the pairs it reads carry the plain state while keeping the
        // event element.
        mapWithOther(
          it,
          { stateWithSideEffect: StateWithSideEffect<S> -> stateWithSideEffect.state },
        )
      } + feedbackLoop(
        { (it as StateWithSideEffect<S>).state.createFlows() },
        { with(it) { asSubscription() } },
      ) + identityReact(),
  ).let { eventsAndStatesWithSideEffects ->
    return object : Flow<S> {
      override suspend fun collect(collector: FlowCollector<S>) {
        eventsAndStatesWithSideEffects.collect(StateValueCollector(collector))
      }
    }
  }
}

private fun <S> mapWithOther(
  reactWithOtherState: ((Flow<Pair<Any?, Any>>) -> RecoverableFlow),
  mappingFn: ((StateWithSideEffect<S>) -> Any?),
): ((Flow<Pair<Any?, Any>>) -> RecoverableFlow) = { channelWithOtherState: Flow<Pair<Any?, Any>> ->
  reactWithOtherState(
    MappedStateFlow(channelWithOtherState, mappingFn),
  )
}

private fun identityReact(): ((Flow<Pair<Any?, Any>>) -> RecoverableFlow) = {
  madeFlow(it)
}

/**
 * Nothing is ever sent to the channel, so this feedback yields no events; channelFlow stays active
 * until the side-effect coroutines launched in its scope finish.
 */
private fun madeFlow(
  eventsAndStatesWithSideEffects: Flow<Pair<Any?, Any>>,
): RecoverableFlow = channelFlow<Any?> {
    eventsAndStatesWithSideEffects.collect(
      EffectsEmitter(this),
    )
  }.recoverWithEmpty()

// Launches every side effect of each new state in the producer's scope.
private class EffectsEmitter(private val channel: ProducerScope<Any?>) : FlowCollector<Pair<Any?, Any>> {
  // launch returns at once, so emit does not wait for handle, and a slow effect does not hold back
  // the next state.
  override suspend fun emit(value: Pair<Any?, Any>) {
    (value.second as StateWithSideEffect<*>)
      .sideEffects
      .forEach { channel.launch { it.handle() } }
  }
}

private class StateValueCollector<S>(private val collector: FlowCollector<S>) : FlowCollector<Any> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any) {
    collector.emit((value as StateWithSideEffect<S>).state)
  }
}

private class MappedStateCollector<S>(
  private val collector: FlowCollector<Pair<Any?, Any>>,
  private val transform: (S) -> Any?,
) : FlowCollector<Pair<Any?, Any>> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Pair<Any?, Any>) {
    // transform must return non-null because its result is cast to Any; with mapWithOther, the
    // pair (event, wrapper) becomes (event, wrapper.state).
    collector.emit(value.first to transform(value.second as S) as Any)
  }
}

private class MappedStateFlow<S>(
  private val source: Flow<Pair<Any?, Any>>,
  private val transform: (S) -> Any?,
) : Flow<Pair<Any?, Any>> {
  override suspend fun collect(collector: FlowCollector<Pair<Any?, Any>>) {
    source.collect(
      MappedStateCollector(collector, transform)
    )
  }
}
