/*
 * Holds two arguments, a four-parameter handler and two stored values; subscribe calls the handler
 * with the arguments followed by the stored values, and casts its result to a recoverable flow.
 * Equality requires all five fields to match.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

internal class EquatableRequest22(
    private val arg1: Any?,
    private val arg2: Any?,
    override val handler: (Any?, Any?, Any?, Any?) -> Any?,
    private val mapper1: Any?,
    private val mapper2: Any?,
) : EffectFlow, Equatable {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler(arg1, arg2, mapper1, mapper2) as RecoverableFlow<Any?>
    }

    override fun equals(other: Any?): Boolean =
        other is EquatableRequest22 && arg1 == other.arg1 && arg2 == other.arg2 && handler == other.handler &&
            mapper1 == other.mapper1 && mapper2 == other.mapper2

    /**
     * Each step multiplies the running total by 31 before adding the next field, and null fields
     * add 0.
     */
    override fun hashCode(): Int =
        ((((arg1?.hashCode() ?: 0) * 31 + (arg2?.hashCode() ?: 0)) * 31 + handler.hashCode()) * 31 +
            (mapper1?.hashCode() ?: 0)) * 31 + (mapper2?.hashCode() ?: 0)

    override fun toString(): String =
        "EquatableRequest22(arg1=$arg1, arg2=$arg2, handler=$handler, mapper1=$mapper1, mapper2=$mapper2)"

}
