/*
 * Stands in for a component host in previews by serving a fixed list of keyed states given at
 * construction; it never runs a system. Every Component and connectUi call ends in one lookup by
 * key and class, then invokes content with a no-op event callback, so events are dropped. A lookup
 * prefers an exact key match and falls back to an entry stored under the empty key. A required
 * lookup throws when neither exists, while an optional one yields null.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

class PreviewComponentContext(
    vararg states: Any?,
) : TextActionsHost, ComposeComponentRenderer {
    private val identifier = Preview

    /**
     * Bare values are wrapped under the empty key, so they match any key through the fallback
     * lookup. Nulls are dropped, and entries that are already keyed pass through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private val states: List<KeyedState<Any>> =
        states
            .mapNotNull { source ->
                when (source) {
                    is KeyedState<*> -> source as KeyedState<Any>
                    null -> null
                    else -> with(StateEntryFactory) { source.create("") }
                }
            }

    @Composable
    override fun WithComponentContext(
        componentIdentifier: ParcelableFeedback,
        content: @Composable TextActionsHost.() -> Unit,
    ) {
        // Runs content with this context as receiver; the identifier argument is ignored.
        content()
    }

    /**
     * The lookup uses the empty key, so only unkeyed entries or Unit can satisfy it. The system
     * factory is never called.
     */
    @Composable
    override fun <S : Any, E : Any, R> connectUi(
        getSystem: (ParcelableFeedback) -> FeedbackSystem<S, E>,
        stateClass: KClass<S>,
        content: @Composable (S, (E) -> Unit) -> R,
    ): R =
        content(
            getRequiredState("", stateClass)) {}

    /**
     * Initial state, effects, mapper and back event are ignored; only key, class and enabled
     * policy reach the shared lookup.
     */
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
        content: @Composable (S, (E) -> Unit) -> R,
    ): R? =
        Component(
            key = key,
            stateClass = stateClass,
            enabled = enabled,
            content = content,
        )

    /**
     * The system factory is never invoked; this overload reduces to the same lookup as the one
     * above.
     */
    @Composable
    override fun <S : Any, E : Any, R> Component(
        key: String,
        stateClass: KClass<S>,
        eventClass: KClass<E>,
        getSystem: CoroutineScopeBoundComponentContext.(Channel<SystemAction>) -> FeatureSystem<S, E>,
        sharedEventMapper: ((Any) -> E?)?,
        enabled: TextActionsHost.EnabledPolicy,
        backPressedEvent: E?,
        content: @Composable (S, (E) -> Unit) -> R,
    ): R? =
        Component(
            key = key,
            stateClass = stateClass,
            enabled = enabled,
            content = content,
        )

    override fun dismiss(result: Any) {}

    /**
     * With AlwaysEnabled, a missing state throws. With any other policy, a missing state returns
     * null and content is not run.
     */
    @Composable
    private fun <S : Any, E, R> Component(
        key: String,
        stateClass: KClass<S>,
        enabled: TextActionsHost.EnabledPolicy,
        content: @Composable (S, (E) -> Unit) -> R,
    ): R? =
        if (enabled == TextActionsHost.EnabledPolicy.AlwaysEnabled) {
            content(
                getRequiredState(key, stateClass)) {}
        } else {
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
            // Unit-typed content needs no registered state, so it is produced without a lookup.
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
                    // For example, with entries ("a", X1) and ("", X2), key "a" returns X1, while
                    // key "b" returns X2 through the fallback below.
                    stateClass.isInstance(it.state) && it.key == key
                }?.state
        if (exactMatch != null) {
            return exactMatch as S
        }

        return states
            .firstOrNull {
                stateClass.isInstance(it.state) && it.key == ""
            }?.state as S?
    }

    @Composable
    fun Preview(content: @Composable TextActionsHost.() -> Unit) {
        content()
    }

    /**
     * Every instance reports the same Preview object as its identifier.
     */
    override fun getParcelable(): Preview = identifier

    @Parcelize
    data object Preview : ParcelableFeedback

    /**
     * The receiver's entries come first, so they win lookups with the same key and class; distinct
     * drops entries that are equal by their equals.
     */
    fun plus(vararg others: PreviewComponentContext): PreviewComponentContext {
        return PreviewComponentContext(
            *(states + others.flatMap { it.states }).distinct().toTypedArray(),
        )
    }
}
