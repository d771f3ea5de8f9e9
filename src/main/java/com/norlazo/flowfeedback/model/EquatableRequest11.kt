/*
 * Holds one argument, a two-parameter handler and one stored value; subscribe calls the handler
 * with the argument first and the stored value second, and casts the result to a recoverable flow.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

internal class EquatableRequest11(
    private val arg: Any?,
    override val handler: (Any?, Any?) -> Any?,
    private val mapper: Any?,
) : EffectFlow, Equatable {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler(arg, mapper) as RecoverableFlow<Any?>
    }

    override fun equals(other: Any?): Boolean =
        other is EquatableRequest11 && arg == other.arg && handler == other.handler && mapper == other.mapper

    /**
     * Fields are folded in constructor order with a factor of 31, and null fields count as 0.
     */
    override fun hashCode(): Int =
        ((arg?.hashCode() ?: 0) * 31 + handler.hashCode()) * 31 + (mapper?.hashCode() ?: 0)

    override fun toString(): String = "EquatableRequest11(arg=$arg, handler=$handler, mapper=$mapper)"
}
