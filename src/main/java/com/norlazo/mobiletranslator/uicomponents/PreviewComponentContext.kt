package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.ComposableComponentIdentifier
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

class PreviewComponentContext(
    vararg states: Any?,
) : SharedEventComponentContext<Any>, ComposeComponentRenderer {
    private val identifier = Preview

    /**
     * Null arguments are dropped. Any value that is not already a KeyedState goes under the empty
     * key, so it serves as a fallback for every key of its type.
     */
    private val states: List<KeyedState> =
        states
            .mapNotNull { source ->
                when (source) {
                    is KeyedState -> source
                    null -> null
                    else -> with(StateEntryFactory) { source.create("") }
                }
            }

    @Composable
    override fun WithComponentContext(
        componentIdentifier: ComposableComponentIdentifier,
        content: @Composable ComponentContext.() -> Unit,
    ) {
        Preview<Any> {
            content()
        }
    }

    /**
     * The state is looked up under the empty key and must exist, otherwise NoSuchElementException
     * is thrown. Events sent from content are discarded.
     */
    @Composable
    override fun <S : Any, R> connectUi(
        getSystem: (Any) -> Any,
        state: KClass<S>,
        isEnabled: Boolean,
        content: @Composable (S, (Any) -> Unit) -> R,
    ): R =
        content(
            getRequiredState("", state)) {}

    @Composable
    override fun <S : Any, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        initialState: (Any) -> S,
        onEvent: ((E) -> Unit)?,
        getEffects: (S) -> Any,
        enabled: SharedEventComponentContext.EnabledPolicy,
        extra: Any?,
        content: @Composable (S, (E) -> Unit) -> R,
    ): R? =
        Component(
            key = key,
            stateClass = stateClass,
            enabled = enabled,
            content = content,
        )

    @Composable
    override fun <S : Any, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        getSystem: (Any, Any) -> Any,
        onEvent: ((E) -> Unit)?,
        enabled: SharedEventComponentContext.EnabledPolicy,
        extra: Any?,
        content: @Composable (S, (E) -> Unit) -> R,
    ): R? =
        Component(
            key = key,
            stateClass = stateClass,
            enabled = enabled,
            content = content,
        )

    override fun dismiss(event: Any) {}

    @Composable
    private fun <S : Any, E, R> Component(
        key: String,
        stateClass: KClass<S>,
        enabled: SharedEventComponentContext.EnabledPolicy,
        content: @Composable (S, (E) -> Unit) -> R,
    ): R? =
        if (enabled == SharedEventComponentContext.EnabledPolicy.AlwaysEnabled) {
            content(
                getRequiredState(key, stateClass)) {}
        } else {
            // Unless always enabled, a missing state renders nothing and yields null instead of
            // throwing.
            findStateOrNull(key, stateClass)?.let { state ->
                content(
                    state) {}
            }
        }

    @Suppress("UNCHECKED_CAST")
    private fun <S : Any> getRequiredState(
        key: String,
        stateClass: KClass<S>,
    ): S =
        if (stateClass == Unit::class) {
            // Unit is returned without a lookup, so callers need not pass Unit as a state.
            Unit as S
        } else {
            findStateOrNull(key, stateClass)
                ?: throw NoSuchElementException(
                    "No element of the array was transformed to a non-null value for key $key: " +
                        "$stateClass, $states",
                )
        }

    // Prefers a state registered under the given key, then one registered without a key.
    @Suppress("UNCHECKED_CAST")
    private fun <S : Any> findStateOrNull(
        key: String,
        stateClass: KClass<S>,
    ): S? {
        val exactMatch =
            states
                .firstOrNull {
                    stateClass.isInstance(it.state) && it.key == key
                }?.state
        if (exactMatch != null) {
            return exactMatch as S
        }

        // Reached for any key, including the empty one. The first unkeyed entry of a matching type
        // wins, so argument order decides between entries of one type.
        return states
            .firstOrNull {
                stateClass.isInstance(it.state) && it.key == ""
            }?.state as S?
    }

    @Composable
    fun <SharedEvent> Preview(content: @Composable SharedEventComponentContext<SharedEvent>.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (this as SharedEventComponentContext<SharedEvent>).content()
    }

    override fun getParcelable(): Preview = identifier

    @Parcelize
    data object Preview : ComposableComponentIdentifier

    /**
     * This context's states come first, so they win lookups over those of others. distinct keeps
     * the first of any repeated entries.
     */
    fun plus(vararg others: PreviewComponentContext): PreviewComponentContext {
        return PreviewComponentContext(
            *(states + others.flatMap { it.states }).distinct().toTypedArray(),
        )
    }
}
