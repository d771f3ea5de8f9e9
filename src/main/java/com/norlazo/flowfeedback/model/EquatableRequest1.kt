/*
 * Pairs one stored argument with a one-argument handler; subscribe passes the argument to the
 * handler and casts what it returns to a recoverable flow.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

internal class EquatableRequest1(
    private val arg: Any?,
    override val handler: (Any?) -> Any?,
) : EffectFlow, Equatable {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler(arg) as RecoverableFlow<Any?>
    }

    override fun equals(other: Any?): Boolean =
        other is EquatableRequest1 && arg == other.arg && handler == other.handler

    /**
     * A null argument contributes 0, so the hash is then just the handler's hash.
     */
    override fun hashCode(): Int = (arg?.hashCode() ?: 0) * 31 + handler.hashCode()

    override fun toString(): String = "EquatableRequest1(arg=$arg, handler=$handler)"
}
