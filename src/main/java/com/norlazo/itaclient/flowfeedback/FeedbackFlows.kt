package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.FlowRecovery
import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.model.StateWithSideEffect
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

fun OnboardingHost.start(
  furtherFeedbacks: List<((Flow<Any?>) -> RecoverableFlow)>,
): Flow<Any?> {
  com.norlazo.itaclient.flowfeedback.FeedbackLoop.reduceWithFeedback(
    state = StateWithSideEffect.of(initialState()),
    reduce = { s, e -> this@start.reduce(s.state, e) },
    feedbacks = furtherFeedbacks
      .map {
        mapWithOther(
          it,
          { stateWithSideEffect: StateWithSideEffect -> stateWithSideEffect.state },
        )
      } + react(
        { this@start.eventsFor(state) },
        { it.flowFor(this) },
      ) + identityReact(),
  ).let { eventsAndStatesWithSideEffects ->
    return object : Flow<Any?> {
      override suspend fun collect(collector: FlowCollector<Any?>) {
        // Callers receive only the state; side effects are dropped here.
        eventsAndStatesWithSideEffects.collect(StateValueCollector(collector))
      }
    }
  }
}

private fun mapWithOther(
  reactWithOtherState: ((Flow<Any?>) -> RecoverableFlow),
  mappingFn: ((StateWithSideEffect) -> Any?),
): ((Flow<Any?>) -> RecoverableFlow) = { channelWithOtherState: Flow<Any?> ->
  reactWithOtherState(
    MappedStateFlow(channelWithOtherState, mappingFn),
  )
}

private fun identityReact(): ((Flow<Any?>) -> RecoverableFlow) = {
  madeFlow(it)
}

private fun madeFlow(
  eventsAndStatesWithSideEffects: Flow<Any?>,
): RecoverableFlow = FlowRecovery.recoverWithEmpty(
  flow = channelFlow<Any?> {
    eventsAndStatesWithSideEffects.collect(
      EffectsEmitter(this),
    )
  },
)

// Launches every side effect of each new state in the producer's scope.
private class EffectsEmitter(private val channel: ProducerScope<Any?>) : FlowCollector<Any?> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    // Each item is a pair whose second element carries the new state with its side effects.
    value as Pair<Any?, StateWithSideEffect>
    value.second
      .sideEffects
      .forEach { channel.launch { it() } }
  }
}

private class StateValueCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    collector.emit((value as StateWithSideEffect).state)
  }
}

private class MappedStateCollector<S>(
  private val collector: FlowCollector<Any?>,
  private val transform: (S) -> Any?,
) : FlowCollector<Any?> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    value as Pair<Any?, S>
    // The first element is kept as it is; only the state half is transformed.
    collector.emit(value.first to transform(value.second))
  }
}

private class MappedStateFlow<S>(
  private val source: Flow<Any?>,
  private val transform: (S) -> Any?,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    source.collect(
      MappedStateCollector(collector, transform)
    )
  }
}
