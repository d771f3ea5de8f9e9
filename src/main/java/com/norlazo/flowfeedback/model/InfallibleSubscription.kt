/*
 * Runs the same pipeline as the three-argument request, but the handler takes no arguments: its
 * emissions are mapped, nulls are dropped and failures go to recover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The constructor is internal, so code outside this module builds instances through factories such
 * as ofSubscription.
 */
data class InfallibleSubscription<out Value> internal constructor(
    override val handler: () -> Flow<Value>,
    private val mapper: (Value) -> Any?,
    private val recover: Recover,
) : EffectFlow {

    // Maps every emitted value, skips null results and routes failures to recover.
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler().map { value -> mapper.invoke(value) }.cancellable().mapNotNull(identity()).wrapRecover(recover::recover)
    }
}
