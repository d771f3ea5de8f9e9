/*
 * Binds three arguments to a flow-producing handler as one EffectFlow, together with a mapper and
 * a Recover. Subscribing calls the handler with those arguments, then maps and filters each
 * emission and wraps the result with recover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Because this is a data class, two instances are equal only when all six constructor values are
 * equal, the three functions included.
 */
data class InfallibleEquatableRequest31<out Value, Arg1, Arg2, Arg3>(
    private val arg1: Arg1,
    private val arg2: Arg2,
    private val arg3: Arg3,
    override val handler: (Arg1, Arg2, Arg3) -> Flow<Value>,
    private val mapper: (Value) -> Any?,
    private val recover: Recover,
) : EffectFlow, Equatable {
    // Maps every emitted value, skips null results and routes failures to recover.
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        // cancellable() sits after map, so each mapped value is checked against the job before
        // mapNotNull passes it on.
        return handler(arg1, arg2, arg3).map { value -> mapper(value) }.cancellable().mapNotNull(identity()).wrapRecover(recover::recover)
    }
}
