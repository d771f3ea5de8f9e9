package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel

/**
 * Scope in which components bind their feature systems to the UI. Each system is kept per state
 * class, event class and key for as long as the component context lives.
 */
interface TextActionsHost : ParcelableHolder {

    /**
     * Hands a result to every component that registered a shared event mapper.
     */
    fun dismiss(result: Any)

    @Composable
    fun <S : Any, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        getSystem: CoroutineScopeBoundComponentContext.(Channel<SystemAction>) -> FeatureSystem<S, E>,
        sharedEventMapper: ((Any) -> E?)? = null,
        enabled: EnabledPolicy = EnabledPolicy.AlwaysEnabled,
        backPressedEvent: E? = null,
        content: @Composable (state: S, emit: (E) -> Unit) -> R,
    ): R?

    @Composable
    fun <S : FlowFeedbackState<E>, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        initialState: CoroutineScopeBoundComponentContext.() -> S,
        sharedEventMapper: ((Any) -> E?)? = null,
        getEffects: CoroutineScopeBoundComponentContext.() -> FeedbackEffects<*>,
        enabled: EnabledPolicy = EnabledPolicy.AlwaysEnabled,
        backPressedEvent: E? = null,
        content: @Composable (state: S, emit: (E) -> Unit) -> R,
    ): R?

    @Composable
    fun <S : Any, E : Any, R> connectUi(
        getSystem: (ParcelableFeedback) -> FeedbackSystem<S, E>,
        stateClass: KClass<S>,
        content: @Composable (state: S, emit: (E) -> Unit) -> R,
    ): R

    /**
     * Decides whether a component is composed.
     */
    sealed interface EnabledPolicy {
        data object AlwaysEnabled : EnabledPolicy
        // Checked without input, so the result cannot depend on the system.
        class EnabledByCallback(val isEnabled: () -> Boolean) : EnabledPolicy
        // Receives the component's feature system to decide on, unlike EnabledByCallback.
        class EnabledByPredicate(val isEnabled: (FeatureSystem<*, *>) -> Boolean) : EnabledPolicy
    }
}
