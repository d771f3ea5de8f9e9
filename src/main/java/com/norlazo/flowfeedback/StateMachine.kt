package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.StateUtils
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.util.FeedbackEffects

public class StateMachine(
    private val initialState: FlowFeedbackState,
    private val effects: FeedbackEffects
) : FeatureSystem {

    override fun getInitialState() = initialState

    override fun FlowFeedbackState.reduceState(event: Any): StateWithSideEffect {
        val newFeatureState = reduce(event)
        return StateUtils.stateOf(newFeatureState)
    }

    /**
     * One request per item, all sharing the same effects; requests that are equal collapse into
     * one entry of the set.
     */
    override fun FlowFeedbackState.effectsOf(): Set<EffectsRequest> {
        return items()
            .map { state -> EffectsRequest(state, effects) }
            .toSet()
    }
}
