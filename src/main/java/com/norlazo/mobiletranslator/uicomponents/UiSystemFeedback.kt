/*
 * Hosts a NavigationSystem inside a component store and exposes only the navigation state's child
 * as this FeedbackSystem's state. Its effects are mapped so that outgoing events are wrapped as
 * navigation child events.
 */
package com.norlazo.mobiletranslator.uicomponents

import com.norlazo.flowfeedback.Effects
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.mapEffects
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.system.NavigationSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.j_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UiSystemFeedback(
    featureSystem: FeatureSystem,
    private val coroutineScope: CoroutineScope,
    tracker: PageTracker,
    navigationChannel: j_2
) : FeedbackSystem {

    /**
     * This must stay declared before state and effects, because both read featureStore during
     * initialization.
     */
    val featureStore = createComponentSystem(
        coroutineScope,
        NavigationSystem(
            featureSystem,
            tracker,
            navigationChannel
        )
    )

    /**
     * With Lazily, collection begins at the first subscriber. The initial value is the store's
     * current child, so readers see real state before any upstream emission.
     */
    override val state: StateFlow<Any?> = featureStore.state.map { it.child }
        .stateIn(
        coroutineScope,
        SharingStarted.Lazily,
        featureStore.state.value.child
    )

    /**
     * The first lambda narrows NavigationState to its child. The second wraps each event in
     * NavigationEvent.ChildEvent.
     */
    override val effects: Effects = mapEffects(
        featureStore.scope,
        { state: NavigationSystem.NavigationState -> state.child },
        { event: Any -> NavigationSystem.NavigationEvent.ChildEvent(event) }
    )

}
