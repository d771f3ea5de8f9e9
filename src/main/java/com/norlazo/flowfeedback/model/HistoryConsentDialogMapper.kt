/*
 * Wraps a two-argument handler that returns a flow as an effect. Subscribe calls the handler with
 * both stored arguments, passes each emission through the mapper, drops null results and routes
 * failures to recover. Equality and hashing cover all five constructor values, so two requests
 * built from equal arguments and equal handler, mapper and recover compare equal.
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

internal class InfallibleEquatableRequest21<T1, T2, R>(
    private val arg1: T1,
    private val arg2: T2,
    override val handler: (T1, T2) -> Flow<R>,
    private val mapper: (R) -> Any?,
    private val recover: Recover
) : EffectFlow, Equatable {
    // Maps the handler's values, drops nulls and hands failures to [recover].
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> =
        handler(arg1, arg2).map(mapper).cancellable().mapNotNull(identity()).wrapRecover(recover::recover)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Star projections are needed because the type arguments are erased at runtime, so only
        // the class can be checked; the field comparisons below decide the rest.
        if (other !is InfallibleEquatableRequest21<*, *, *>)
            return false
        if (arg1 != other.arg1)
            return false
        if (arg2 != other.arg2)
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
        // A null argument hashes as 0. For example, a null arg1 and an arg2 hashing to 5 give
        // 31*0+5 = 5 before the handler, mapper and recover hashes are folded in.
        var result = arg1?.hashCode() ?: 0
        result = 31 * result + (arg2?.hashCode() ?: 0)
        result = 31 * result + handler.hashCode()
        result = 31 * result + mapper.hashCode()
        result = 31 * result + recover.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfallibleEquatableRequest21(arg1=$arg1, arg2=$arg2, handler=$handler, mapper=$mapper, recover=$recover)"
    }
}
