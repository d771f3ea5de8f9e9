/*
 * Holds one argument, a four-parameter handler and three stored values; subscribe calls the
 * handler with the argument followed by the three values in order, and casts the result to a
 * recoverable flow. Two instances are equal only when all five fields are equal.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

internal class EquatableRequest13(
    private val arg: Any?,
    override val handler: (Any?, Any?, Any?, Any?) -> Any?,
    private val mapper1: Any?,
    private val mapper2: Any?,
    private val mapper3: Any?,
) : EffectFlow, Equatable {

    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler(arg, mapper1, mapper2, mapper3) as RecoverableFlow<Any?>
    }

    override fun equals(other: Any?): Boolean =
        other is EquatableRequest13 && arg == other.arg && handler == other.handler &&
            mapper1 == other.mapper1 && mapper2 == other.mapper2 && mapper3 == other.mapper3

    /**
     * With every field except the handler null, the hash is the handler's hash times 29791, which
     * is 31 cubed.
     */
    override fun hashCode(): Int =
        ((((arg?.hashCode() ?: 0) * 31 + handler.hashCode()) * 31 + (mapper1?.hashCode() ?: 0)) * 31 +
            (mapper2?.hashCode() ?: 0)) * 31 + (mapper3?.hashCode() ?: 0)

    override fun toString(): String =
        "EquatableRequest13(arg=$arg, handler=$handler, mapper1=$mapper1, mapper2=$mapper2, mapper3=$mapper3)"
}
