/*
 * Turns a two-argument handler and its two stored values into an effect: subscribe calls the
 * handler with them and casts the result to a recoverable flow, and equality and hashing cover all
 * three fields.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

internal class EquatableRequest02(
    override val handler: (Any?, Any?) -> Any?,
    private val mapper1: Any?,
    private val mapper2: Any?,
) : EffectFlow, Equatable {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler(mapper1, mapper2) as RecoverableFlow<Any?>
    }

    override fun equals(other: Any?): Boolean =
        other is EquatableRequest02 && handler == other.handler && mapper1 == other.mapper1 &&
            mapper2 == other.mapper2

    /**
     * Null values add 0, so with both values null the hash is the handler's hash times 961.
     */
    override fun hashCode(): Int =
        (handler.hashCode() * 31 + (mapper1?.hashCode() ?: 0)) * 31 + (mapper2?.hashCode() ?: 0)

    override fun toString(): String =
        "EquatableRequest02(handler=$handler, mapper1=$mapper1, mapper2=$mapper2)"
}
