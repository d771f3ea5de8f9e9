package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import kotlinx.coroutines.CoroutineScope

/**
 * The store runs in coroutineScope.
 */
fun <State : Any, Event: Any> featureSystem(coroutineScope: CoroutineScope, featureSystem: FeatureSystem<State, Event>): DefaultFeedbackStore<State, Event> {
    return DefaultFeedbackStore(
        coroutineScope,
        featureSystem,
    )
}

/**
 * Binds a feature system to Android compose UI.
 *
 * @param content composable that receives the current state and a function to send events to the system.
 */
@Composable
fun <State: Any, Event: Any, R> FeedbackSystem<State, Event>.connectUi(content: @Composable (state: State, send: (Event) -> Unit) -> R): R {
    // collectAsState recomposes this scope on every new state value.
    val state = this.state.collectAsState().unwrapState()
    val effects = this.scope
    // Remembers the send function so that it is not recreated on every recomposition.
    val send: (Event) -> Unit = remember(effects) { { event -> effects.post(event) } }
    // Whatever content returns is passed straight through to the caller.
    return content(state, send)
}

private fun <T> androidx.compose.runtime.State<T>.unwrapState(): T = value
