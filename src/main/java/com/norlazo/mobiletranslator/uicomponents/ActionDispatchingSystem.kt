// Runs the navigation actions of a component's states: the hand-off that NavigationSystem (left out, written
// against another version of the feedback framework) gave the systems of TextActionsHost.Component.
package com.norlazo.mobiletranslator.uicomponents

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.channels.Channel

/**
 * After each reduction of [child], a state that is an [ActionProvider] with an action sends it to [events] (the
 * navigation channel) and gets the action's result event reduced into it at once, as NavigationSystem did.
 */
class ActionDispatchingSystem<S, E>(
    private val child: FeatureSystem<S, E>,
    override val events: Channel<SystemAction>,
) : FeatureSystem<S, E> by child, EventSource {
    @Suppress("UNCHECKED_CAST")
    override fun S.reduce(event: E): StateWithSideEffect<S> {
        val result = with(child) { reduce(event) }
        val action = (result.state as? ActionProvider)?.navigationAction ?: return result
        val state = action.result?.let { with(child) { result.state.reduce(it as E) }.state } ?: result.state
        return StateWithSideEffect(state, result.sideEffects + dispatchAction(action))
    }
}
