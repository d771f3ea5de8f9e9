// A feature system running in a component's coroutine scope, bound to the UI through connectUi.
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class LifecycleComponentSystem<S : Any, E : Any>(
    val featureSystem: FeatureSystem<S, E>,
    coroutineScope: CoroutineScope,
    val navigationChannel: Channel<SystemAction>,
) {
    /**
     * The store is built from the scope and from featureSystem wrapped in an
     * ActionDispatchingSystem that shares navigationChannel. After each reduction, a state's
     * navigationAction goes to that channel, and its result event is reduced in straight away.
     */
    val system: DefaultFeedbackStore<S, E> = featureSystem(coroutineScope, ActionDispatchingSystem(featureSystem, navigationChannel))

    /**
     * This takes Any rather than E, so nothing here checks the event type before it is posted to
     * the store's scope.
     */
    fun onEvent(event: Any) {
        system.scope.post(event)
    }

    /**
     * Delegates to the store, so the content sees the store's state and an emit function for E.
     */
    @Composable
    fun <R> connectUi(content: @Composable (state: S, emit: (E) -> Unit) -> R): R = system.connectUi(content)
}
