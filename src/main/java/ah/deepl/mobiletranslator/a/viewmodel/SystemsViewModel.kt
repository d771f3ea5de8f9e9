package ah.deepl.mobiletranslator.a.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import effects.NoEffects
import effects.UiEffects
import request.UiRequest
import state.UiState
import system.ComponentSystem
import tracking.Tracker
import kotlin.reflect.KClass

/**
 * Keeps [ComponentSystem] instances in a ViewModel so that they persist through
 * Android's configuration changes, such as screen rotation.
 *
 * It caches systems by a unique key, so that the same system is returned for the same key.
 * For components that require effects, it obtains the effects from an entry point
 * before instantiating the [ComponentSystem].
 *
 * @property tracker The tracker passed to each created [ComponentSystem].
 */
public class SystemsViewModel(
    public val tracker: Tracker
) : ViewModel() {
    /**
     * Entries are never removed here, so each system lives as long as this ViewModel.
     */
    private val systems = mutableMapOf<String, ComponentSystem<*, *, *>>()

    /**
     * Retrieves an existing [ComponentSystem] from the cache or creates a new one if it doesn't exist.
     *
     * This is the core caching logic. It uses a composite key, derived from the `key` parameter and the
     * `State`'s class name, to uniquely identify the system.
     *
     * @param key A unique key identifying the component system.
     * @param initialState The initial `UiState` for the system. This is crucial for generating a unique cache key.
     * @param creator A lambda that constructs the `ComponentSystem`. It's only invoked if the system is not already cached.
     * @return The cached or newly created [ComponentSystem].
     */
    private fun <State : UiState<State, Event, Request>, Event : Any, Request : UiRequest> getOrCreateSystem(
        key: String,
        initialState: State,
        creator: () -> ComponentSystem<State, Event, Request>
    ): ComponentSystem<State, Event, Request> {
        // Key "main" with state class a.S gives "a.S:main". qualifiedName is null for local or
        // anonymous classes, which gives "null:main".
        val systemKey = "${initialState::class.qualifiedName}:$key"
        return if (systemKey in systems) {
            // The type arguments of the stored system are not checked. Only the state class name
            // in the key ties the entry to these types.
            @Suppress("UNCHECKED_CAST")
            systems[systemKey] as ComponentSystem<State, Event, Request>
        } else {
            // creator runs only on a miss. A later call with the same key and state class returns
            // the first system and ignores the new initialState.
            creator().also { systems[systemKey] = it }
        }
    }

    /**
     * Creates a [ComponentSystem] that requires side effects.
     *
     * The effects are obtained from an entry point and passed to the created system.
     *
     * - **Caching:** The created `ComponentSystem` is cached and survives configuration changes.
     *
     * @param context The context used to obtain the entry point.
     * @param key A unique key for this system instance.
     * @param initialState The initial `UiState`.
     * @param effectsEntryPoint The entry point class from which the effects are obtained.
     * @param getEffects A lambda to extract the effects object from the entry point.
     * @return A cached or new `ComponentSystem` instance with its associated effects.
     */
    public fun <
            State : UiState<State, Event, Request>,
            Event : Any,
            Request : UiRequest,
            EffectsEntry : Any,
            Effects : UiEffects<Event, Request>
    > createSystemWithEffects(context: Context, key: String, initialState: State, effectsEntryPoint: KClass<EffectsEntry>, getEffects: (EffectsEntry) -> Effects): ComponentSystem<State, Event, Request> {
        return getOrCreateSystem(key, initialState) {
            // The entry point is resolved only on a cache miss, so context is unused when a cached
            // system is returned. Systems run in viewModelScope, so their coroutines are cancelled
            // when this ViewModel is cleared.
            val effects = getEffects(rb.b_2.a(context, effectsEntryPoint.java))
            ComponentSystem(initialState, viewModelScope, tracker, effects)
        }
    }

    /**
     * Creates a [ComponentSystem] that does not require any side effects.
     *
     * - **Caching:** The created `ComponentSystem` is cached and survives configuration changes.
     *
     * @param key A unique key for this system instance.
     * @param initialState The initial `UiState`.
     * @return A cached or new `ComponentSystem` instance.
     */
    public fun <State : UiState<State, Event, Nothing>, Event : Any> createSystem(key: String, initialState: State): ComponentSystem<State, Event, Nothing> {
        return getOrCreateSystem(key, initialState) {
            // NoEffects pairs with Request = Nothing, so a system created here has no request type
            // to issue.
            ComponentSystem(initialState, viewModelScope, tracker, NoEffects)
        }
    }
}
