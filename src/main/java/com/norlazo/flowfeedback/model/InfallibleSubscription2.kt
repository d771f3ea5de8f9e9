/*
 * Turns a flow-returning handler into an effect subscription. Each subscribe calls the handler
 * afresh, makes the flow cancellable, passes it through mapNotNull and hands failures to recover.
 * Data class equality covers handler, arg and recover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.mapNotNull

/** Subscribes to the handler's flow; the argument only keys the subscription's equality. */
data class InfallibleSubscription2<out Value, Arg>(
    override val handler: () -> Flow<Value>,
    private val arg: Arg,
    private val recover: Recover,
) : EffectFlow {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return handler().cancellable().mapNotNull(identity()).wrapRecover(recover::recover)
    }
}
