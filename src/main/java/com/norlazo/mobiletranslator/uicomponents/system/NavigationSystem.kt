/*
 * Wraps any child feature system, forwarding its events and requests while adding tracking,
 * navigation dispatch and lifecycle gating. A ChildEvent is reduced by the child, and the
 * resulting state is checked for a tracking event and for a navigation action; each one found
 * becomes an extra side effect. LifecycleChanged only records whether the screen is resumed, and
 * requests uses that to decide which child requests stay active. Every request passed up is
 * wrapped in MappedRequest, so its output comes back as a ChildEvent.
 */
package com.norlazo.mobiletranslator.uicomponents.system

import analytics.mapper.LifecycleAware
import analytics.mapper.TrackingEventProvider
import analytics.mapper.trackEvent
import analytics.mapper.unwrap
import androidx.lifecycle.Lifecycle
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.NonCancellableRequest
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.channels.Channel

class NavigationSystem(
    private val childSystem: FeatureSystem<Any?, Any?>,
    override val tracker: PageTracker,
    private val navigationChannel: Channel<NavigationSystem.NavigationEvent>
) : LifecycleAware, EventSource, FeatureSystem<NavigationSystem.State, NavigationSystem.NavigationEvent> {

    sealed interface NavigationEvent {
        data class ChildEvent(
            val event: Any?
        ) : NavigationEvent

        data class LifecycleChanged(
            val isResumed: Boolean
        ) : NavigationEvent
    }

    data class State(
        val child: Any?,
        val state: Lifecycle.State = Lifecycle.State.CREATED
    )

    override val initialState: State
        get() = State(childSystem.initialState)

    override val events: Channel<NavigationEvent>
        get() = navigationChannel

    override fun State.reduce(event: NavigationEvent) = when(event) {
        is NavigationEvent.ChildEvent -> {
            val result = with(childSystem) { child.reduce(event.event) }

            var newChild = result.state
            // Tracking and dispatch effects are appended after the child's own effects;
            // LinkedHashSet keeps that order and drops duplicates. When a tracking event is
            // present, the stored child becomes its unwrapped form.
            val effects = LinkedHashSet(result.sideEffects)
            val uiEvent = (newChild as? TrackingEventProvider)?.uiEvent
            if (uiEvent != null) {
                effects.add(trackEvent(uiEvent))
                newChild = newChild.unwrap()
            }

            // The action is taken from the child state as the child system returned it.
            val childState = result.state
            if (childState is ActionProvider) {
                val action = childState.navigationAction
                if (action.isNotNull()) {
                    effects.add(dispatchAction(action))
                    // If the action carries a result event, it is reduced into newChild at once.
                    // Only the state from that second reduce is kept, so its side effects are
                    // discarded.
                    action.result?.let { resultEvent ->
                        newChild = with(childSystem) { newChild.reduce(resultEvent) }.state
                    }
                }
            }

            StateWithSideEffect(copy(child = newChild), effects)
        }
        is NavigationEvent.LifecycleChanged -> {
            copy(
                state = if (event.isResumed) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
            ).stateOf()
        }
    }

    // While not resumed, only the non-cancellable child requests are kept.
    override fun State.requests(): Set<EffectFlow> {
        // For example, after LifecycleChanged(false) the state is CREATED, so a child with one
        // ordinary request and one NonCancellableRequest exposes only the latter.
        return when (state.isAtLeast(Lifecycle.State.RESUMED)) {
            true -> with(childSystem) { child.requests() }.map { MappedRequest(it) }
            false -> with(childSystem) { child.requests() }
                .filter { it is NonCancellableRequest }
                .map { MappedRequest(it) }
        }.toSet()
    }
}
