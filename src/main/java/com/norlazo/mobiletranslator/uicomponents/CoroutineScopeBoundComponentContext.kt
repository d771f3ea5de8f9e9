/*
 * Hosts Compose UI components whose state systems are cached per key and tied to a coroutine
 * scope. Both public Component overloads turn their input (a ready FeatureSystem, or an initial
 * state plus effects) into a factory and an enabled check. They then delegate to the private
 * Component, which finds or creates a LifecycleComponentSystem in systemCache, registers
 * back-press and shared-event handlers while composed, and connects the UI. The cache empties when
 * the scope's job completes, and a component's entry is dropped whenever its enabled check returns
 * false. dismiss fans a result out to whichever shared-event handlers are registered at that
 * moment.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.job

/**
 * A component context the lifecycle of which is bound to a provided [CoroutineScope].
 */
class CoroutineScopeBoundComponentContext(
    private val coroutineScope: CoroutineScope,
    private val componentIdentifier: ParcelableFeedback,
    val navigationChannel: Channel<SystemAction>,
    private var backHandlers: MutableState<List<() -> Unit>>
) : TextActionsHost {

    // A component can have multiple systems.
    // Use as key: <State Class>:<Event Class>:<SystemKey>
    private val systemCache = mutableMapOf<String, LifecycleComponentSystem<*, *>>()
    /**
     * Filled and drained only by the DisposableEffect blocks in the private Component, so it holds
     * one handler per composed component that has a sharedEventMapper; removal relies on the
     * remembered handler instance.
     */
    private val sharedEventHandlers = mutableListOf<(Any) -> Unit>()

    init {
        // Runs once the scope's job finishes, normally or by cancellation, so cached systems are
        // not kept past the scope they were built on.
        coroutineScope.coroutineContext.job.invokeOnCompletion {
            systemCache.clear()
        }
    }

    /**
     * Handed to the getSystem lambda in connectUi.
     */
    override fun getParcelable(): ParcelableFeedback = componentIdentifier

    /**
     * Each handler runs its own mapper on the result; a mapper returning null means that component
     * ignores it.
     */
    override fun dismiss(result: Any) {
        sharedEventHandlers.forEach { it(result) }
    }

    @Composable
    override fun <S : Any, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        getSystem: CoroutineScopeBoundComponentContext.(Channel<SystemAction>) -> FeatureSystem<S, E>,
        sharedEventMapper: ((Any) -> E?)?,
        enabled: TextActionsHost.EnabledPolicy,
        backPressedEvent: E?,
        content: @Composable (state: S, emit: (E) -> Unit) -> R
    ): R? {
        // Remembered without keys, so getSystem runs once for this composition slot and later
        // lambdas passed here are ignored.
        val system = remember { getSystem(navigationChannel) }
        // Unlike EnabledAsBoolean, this check can evaluate EnabledByPredicate because a
        // FeatureSystem already exists here.
        val enabledCheck = remember(enabled, system) { SystemEnabledCheck(enabled, system) }
        // Each call wraps the same FeatureSystem in a new LifecycleComponentSystem; the cache
        // lookup below limits this to once per key.
        val getOrCreate = remember(system, this) { ExistingSystemFactory<S, E>(system, this) }
        return Component(
            key = key,
            stateClass = stateClass,
            eventClass = eventClass,
            sharedEventMapper = sharedEventMapper,
            enabled = enabledCheck,
            backPressedEvent = backPressedEvent,
            content = content,
            getSystem = getOrCreate,
        )
    }

    @Composable
    override fun <S : FlowFeedbackState<E>, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        initialState: CoroutineScopeBoundComponentContext.() -> S,
        sharedEventMapper: ((Any) -> E?)?,
        getEffects: CoroutineScopeBoundComponentContext.() -> FeedbackEffects<*>,
        enabled: TextActionsHost.EnabledPolicy,
        backPressedEvent: E?,
        content: @Composable (state: S, emit: (E) -> Unit) -> R
    ): R? {
        // No system exists yet at this point, and in EnabledAsBoolean an EnabledByPredicate policy
        // evaluates to false, so such a component is not composed through this overload.
        val enabledCheck = remember(enabled) { EnabledAsBoolean(enabled) }
        // The factory only runs when the private getSystem misses the cache, so recreating it on
        // key changes does not rebuild an existing system.
        val factory =
            remember(initialState, this, getEffects) { ComponentSystemFactory<S, E>(initialState, this, getEffects) }
        return Component(
            key = key,
            stateClass = stateClass,
            eventClass = eventClass,
            sharedEventMapper = sharedEventMapper,
            enabled = enabledCheck,
            backPressedEvent = backPressedEvent,
            content = content,
            getSystem = factory,
        )
    }

    @Composable
    override fun <S : Any, E : Any, R> connectUi(
        getSystem: (ParcelableFeedback) -> FeedbackSystem<S, E>,
        stateClass: KClass<S>,
        content: @Composable (state: S, emit: (E) -> Unit) -> R
    ): R {
        // Not remembered: getSystem is called again on every recomposition with this context's
        // identifier.
        val system = getSystem(getParcelable())
        return system.connectUi(content)
    }

    @Composable
    private fun <S : Any, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        sharedEventMapper: ((Any) -> E?)?,
        enabled: () -> Boolean,
        backPressedEvent: E? = null,
        content: @Composable (state: S, emit: (E) -> Unit) -> R,
        getSystem: () -> LifecycleComponentSystem<S, E>,
    ): R? {
        // Evaluated on every recomposition, so a callback turning false removes the cached system
        // on the next pass.
        if (enabled()) {
            // Do not register a new system with each recomposition
            val componentSystem = remember { this.getSystem(key, stateClass, eventClass, getSystem) }

            // Send back pressed event
            if (backPressedEvent != null) {
                // Keyed on Unit, so the handler is added once when this call enters composition;
                // later changes to backPressedEvent are not picked up until it leaves and
                // re-enters.
                DisposableEffect(Unit) {
                    val sendBackPressedEvent = SendBackPressedEvent(componentSystem, backPressedEvent)
                    // Assigning a new list rather than mutating one is what lets readers of the
                    // MutableState observe the change.
                    backHandlers.value = backHandlers.value + sendBackPressedEvent
                    onDispose {
                        backHandlers.value = backHandlers.value - sendBackPressedEvent
                    }
                }
            }

            // Handle shared event
            sharedEventMapper?.let {
                // Do not register a new handler with each recomposition
                val sharedEventHandler = remember(it) {
                    // Remembered per mapper, so the same instance reaches both += and -= below.
                    SharedEventForwarder(it, componentSystem) }
                // Keyed on the handler: a new mapper removes the old handler before adding the new
                // one.
                DisposableEffect(sharedEventHandler) {
                    sharedEventHandlers += sharedEventHandler
                    onDispose {
                        sharedEventHandlers -= sharedEventHandler
                    }
                }
            }

            // componentSystem comes from the cache, so two calls with the same key and class pair
            // share one system.
            return componentSystem.connectUi(content)
        } else {
            // Clean up system, if unable to compose
            systemCache.remove(systemKey(stateClass, eventClass, key))
            // Removal means that enabling again later makes getSystem call the factory and create
            // a new system.
            return null
        }
    }

    // Return existing system or create new one
    @Suppress("UNCHECKED_CAST")
    private fun <State : Any, Event : Any> getSystem(
        key: String,
        stateClass: KClass<out Any>,
        eventClass: KClass<out Any>,
        factory: () -> LifecycleComponentSystem<State, Event>
    ): LifecycleComponentSystem<State, Event> {
        // For example state class a.S, event class a.E and key "main" give "a.S:a.E:main"; local
        // or anonymous classes have a null qualifiedName, which is rendered as "null".
        val systemKey = systemKey(stateClass, eventClass, key)

        return if (systemCache.containsKey(systemKey)) {
            // The unchecked cast relies on the key embedding both class names, so an entry found
            // here was stored with the same state and event classes.
            systemCache[systemKey] as LifecycleComponentSystem<State, Event>
        } else {
            val system = factory()
            systemCache[systemKey] = system

            system
        }
    }

    private fun systemKey(
        stateClass: KClass<out Any>,
        eventClass: KClass<out Any>,
        key: String
    ): String {
        return "${stateClass.qualifiedName}:${eventClass.qualifiedName}:$key"
    }

    /**
     * Maps a policy to a Boolean without access to a system; EnabledByPredicate always yields
     * false here.
     */
    private class EnabledAsBoolean(private val enabled: TextActionsHost.EnabledPolicy) :
        () -> Boolean {
        override fun invoke(): Boolean {
            return when (enabled) {
                is TextActionsHost.EnabledPolicy.AlwaysEnabled -> true
                is TextActionsHost.EnabledPolicy.EnabledByCallback -> enabled.isEnabled()
                is TextActionsHost.EnabledPolicy.EnabledByPredicate -> false
            }
        }
    }

    /**
     * Evaluates any of the three policies, passing the wrapped system to predicate policies.
     */
    private class SystemEnabledCheck(
        private val enabled: TextActionsHost.EnabledPolicy,
        private val system: FeatureSystem<*, *>,
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return when (enabled) {
                is TextActionsHost.EnabledPolicy.AlwaysEnabled -> true
                is TextActionsHost.EnabledPolicy.EnabledByCallback -> enabled.isEnabled()
                is TextActionsHost.EnabledPolicy.EnabledByPredicate -> enabled.isEnabled(system)
            }
        }
    }

    /**
     * Each invocation evaluates initialState and getEffects with the context as receiver and
     * builds a fresh StateMachine, so it must only be called on a cache miss.
     */
    private class ComponentSystemFactory<S : FlowFeedbackState<E>, E : Any>(
        private val initialState: CoroutineScopeBoundComponentContext.() -> S,
        private val context: CoroutineScopeBoundComponentContext,
        private val getEffects: CoroutineScopeBoundComponentContext.() -> FeedbackEffects<*>
    ) : () -> LifecycleComponentSystem<S, E> {
        override fun invoke(): LifecycleComponentSystem<S, E> {
            val stateMachine =
                StateMachine(initialState = context.initialState(), effects = context.getEffects())
            // StateMachine is treated as FeatureSystem<S, E>; S is bound to FlowFeedbackState<E>,
            // which ties its events to E.
            @Suppress("UNCHECKED_CAST")
            return LifecycleComponentSystem(
                featureSystem = stateMachine as FeatureSystem<S, E>,
                coroutineScope = context.coroutineScope,
                navigationChannel = context.navigationChannel
            )
        }
    }

    /**
     * Wraps an already-built FeatureSystem, so every invocation yields a new
     * LifecycleComponentSystem around the same underlying system.
     */
    private class ExistingSystemFactory<S : Any, E : Any>(
        private val system: FeatureSystem<S, E>,
        private val context: CoroutineScopeBoundComponentContext
    ) : () -> LifecycleComponentSystem<S, E> {
        override fun invoke(): LifecycleComponentSystem<S, E> {
            return LifecycleComponentSystem(
                featureSystem = system,
                coroutineScope = context.coroutineScope,
                navigationChannel = context.navigationChannel
            )
        }
    }

    private class SharedEventForwarder(
        private val sharedEventMapper: (Any) -> Any?,
        private val componentSystem: LifecycleComponentSystem<*, *>
    ) : (Any) -> Unit {
        /**
         * Results the mapper turns into null never reach the system.
         */
        override fun invoke(result: Any) {
            sharedEventMapper(result)?.let {
                componentSystem.onEvent(it)
            }
        }
    }

    /**
     * Uses default identity equality, so the list subtraction in onDispose removes exactly the
     * instance that was added.
     */
    private class SendBackPressedEvent(
        private val componentSystem: LifecycleComponentSystem<*, *>,
        private val backPressedEvent: Any
    ) : () -> Unit {
        fun sendEvent() = componentSystem.onEvent(backPressedEvent)
        override fun invoke() = sendEvent()
    }

}
