package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect

/** A feature's state machine: its initial state, how events reduce it, and what each state subscribes to. */
interface FeatureSystem<State, Event> {
    fun initialState(): State

    fun State.reduce(event: Event): StateWithSideEffect<State>

    fun State.subscriptions(): Set<EffectFlow>
}
