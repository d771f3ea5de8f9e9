/*
 * Holds two arguments, a three-parameter handler and one stored value; subscribe calls the handler
 * as (arg1, arg2, mapper) and casts the result to a recoverable flow, and equality compares all
 * four fields.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

internal class EquatableRequest21(
    private val arg1: Any?,
    private val arg2: Any?,
    override val handler: (Any?, Any?, Any?) -> Any?,
    private val mapper: Any?,
) : EffectFlow, Equatable {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler(arg1, arg2, mapper) as RecoverableFlow<Any?>
    }

    override fun equals(other: Any?): Boolean =
        other is EquatableRequest21 && arg1 == other.arg1 && arg2 == other.arg2 && handler == other.handler &&
            mapper == other.mapper

    /**
     * With an arg1 hash of 1 and an arg2 hash of 2 the first step gives 33, while swapping them
     * gives 63, so argument order changes the hash.
     */
    override fun hashCode(): Int =
        (((arg1?.hashCode() ?: 0) * 31 + (arg2?.hashCode() ?: 0)) * 31 + handler.hashCode()) * 31 +
            (mapper?.hashCode() ?: 0)

    override fun toString(): String =
        "EquatableRequest21(arg1=$arg1, arg2=$arg2, handler=$handler, mapper=$mapper)"

}
