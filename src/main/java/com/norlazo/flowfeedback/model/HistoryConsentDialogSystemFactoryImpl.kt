/*
 * Single-argument form of the same request effect. Subscribe passes the stored argument to the
 * handler, maps each emission, drops nulls and routes failures to recover. Equals and hashCode
 * compare the argument, handler, mapper and recover together.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.cancellable

internal class InfallibleEquatableRequest11<T, R>(
    private val arg: T,
    override val handler: (T) -> Flow<R>,
    private val mapper: (R) -> Any?,
    private val recover: Recover
) : EffectFlow, Equatable {
    // Maps the handler's values, drops nulls and hands failures to [recover].
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> =
        handler(arg).map(mapper).cancellable().mapNotNull(identity()).wrapRecover(recover::recover)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Generic types are erased, so this check accepts any type arguments and leaves the
        // decision to the field comparisons that follow.
        if (other !is InfallibleEquatableRequest11<*, *>)
            return false
        if (arg != other.arg)
            return false
        if (handler != other.handler)
            return false
        if (mapper != other.mapper)
            return false
        if (recover != other.recover)
            return false
        return true
    }

    override fun hashCode(): Int {
        // A null arg starts the hash at 0. An arg hashing to 2 gives 31*2 = 62, and the handler's
        // hash is added to that.
        var result = arg?.hashCode() ?: 0
        result = 31 * result + handler.hashCode()
        result = 31 * result + mapper.hashCode()
        result = 31 * result + recover.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfallibleEquatableRequest11(arg=$arg, handler=$handler, mapper=$mapper, recover=$recover)"
    }
}
