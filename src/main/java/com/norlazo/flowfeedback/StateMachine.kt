/*
 * Adapts a FlowFeedbackState to FeatureSystem by passing the initial state through and wrapping
 * each reduced state with stateOf. Subscriptions pair each non-null item of effects() with the
 * shared effects as an EffectsRequest.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.util.FeedbackEffects

public class StateMachine<Event>(
    private val initialState: FlowFeedbackState<Event>,
    private val effects: FeedbackEffects<*>
) : FeatureSystem<FlowFeedbackState<Event>, Event> {

    override fun initialState() = initialState

    override fun FlowFeedbackState<Event>.reduce(event: Event): StateWithSideEffect<FlowFeedbackState<Event>> {
        val newFeatureState = reduce(event)
        return stateOf(newFeatureState)
    }

    override fun FlowFeedbackState<Event>.subscriptions(): Set<EffectFlow> {
        // Null items are dropped before mapping, and the results are collected into a set.
        return effects()
            .filterNotNull()
            .map { state -> EffectsRequest(state, this@StateMachine.effects) }
            .toSet()
    }
}
