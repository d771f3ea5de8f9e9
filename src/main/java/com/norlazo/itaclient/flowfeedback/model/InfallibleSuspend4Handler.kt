/*
 * Wraps four stored arguments and a suspend function as a Subscription. asSubscription hands
 * recoverableFlow the dispatcher, recover::onError and a block whose value is whatever handler
 * returns, so no fixed done event is stored.
 */
package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.coroutines.recoverableFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

data class InfallibleSuspend4Handler<out E>(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    override val handler: suspend (Any?, Any?, Any?, Any?) -> Any?,
    private val recover: ErrorRecoverer,
    private val dispatcher: CoroutineDispatcher
) : Subscription<E> {
    override fun CoroutineScope.asSubscription(): RecoverableFlow {
        return recoverableFlow(dispatcher, recover::onError) {
            // The block's value is handler's own result, typed Any?; the factory passes a handler
            // that returns E.
            handler(arg1, arg2, arg3, arg4)
        }
    }

    override fun toString(): String {
        return "InfallibleSuspendFun40(arg1=" + arg1 + ", arg2=" + arg2 + ", arg3=" + arg3 + ", arg4=" + arg4 +
            ", handler=" + handler + ", recover=" + recover + ", dispatcher=" + dispatcher + ")"
    }
}
