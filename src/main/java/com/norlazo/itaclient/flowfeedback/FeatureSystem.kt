// A feature's state machine as the ITA client runs it: initial state, reduction per event, and the subscriptions of each state.
package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.model.StateWithSideEffect
import com.norlazo.itaclient.flowfeedback.model.Subscription

interface FeatureSystem<S, E> {
    fun initialState(): S

    fun S.reduceEvent(event: E): StateWithSideEffect<S>

    fun S.createFlows(): Set<Subscription<E>>
}
