/*
 * Wraps one stored argument and a suspend function as a Subscription. asSubscription hands
 * recoverableFlow the dispatcher, recover::onError and a block that calls handler(arg) and then
 * yields doneEvent.
 */
package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.coroutines.recoverableFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

data class InfallibleSuspend1Handler<out E>(
    val arg: Any?,
    override val handler: suspend (Any?) -> Unit,
    val doneEvent: E,
    private val recover: ErrorRecoverer,
    private val dispatcher: CoroutineDispatcher
) : Subscription<E> {
     override fun CoroutineScope.asSubscription(): RecoverableFlow {
        return recoverableFlow(dispatcher, recover::onError) {
            handler(arg)
            // The block's value is doneEvent, which is reached only after handler(arg) returns
            // without throwing.
            doneEvent
        }
    }

    /**
     * Replaces the data-class toString, listing all five properties under the label
     * InfallibleSuspendFun10.
     */
    override fun toString(): String {
        return "InfallibleSuspendFun10(arg=" + arg + ", handler=" + handler + ", doneEvent=" + doneEvent +
            ", recover=" + recover + ", dispatcher=" + dispatcher + ")"
    }
}
