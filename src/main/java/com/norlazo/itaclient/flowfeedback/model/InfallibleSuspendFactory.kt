package com.norlazo.itaclient.flowfeedback.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Suppress("UNCHECKED_CAST")
object InfallibleSuspendFactory {
    /**
     * Creates an InfallibleSuspend1Handler.
     *
     * @param interval the argument to pass to the closure
     * @param closure suspend function that processes the argument
     * @param errorEvent the event to emit after the closure completes successfully
     * @param errorHandling error recovery strategy
     * @param dispatcher coroutine dispatcher
     * @return an InfallibleSuspend1Handler instance
     */
    fun <A, E> createInfallibleSuspend(
        interval: A,
        closure: suspend (A) -> Unit,
        errorEvent: E,
        errorHandling: ErrorRecoverer,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): InfallibleSuspend1Handler<E> {
        // Construction only stores the arguments. closure runs later, through asSubscription, with
        // this dispatcher passed to recoverableFlow.
        return InfallibleSuspend1Handler(interval, closure as suspend (Any?) -> Unit, errorEvent, errorHandling, dispatcher)
    }

    /**
     * Creates an InfallibleSuspend4Handler.
     *
     * @param arg1 first argument to pass to the handler function
     * @param arg2 second argument to pass to the handler function
     * @param arg3 third argument to pass to the handler function
     * @param arg4 fourth argument to pass to the handler function
     * @param handler suspend function that processes the four arguments
     * @param recover error recovery strategy
     * @param dispatcher coroutine dispatcher
     * @return an InfallibleSuspend4Handler instance
     */
    fun <A1, A2, A3, A4, E> createInfallibleSuspend4(
        arg1: A1,
        arg2: A2,
        arg3: A3,
        arg4: A4,
        handler: suspend (A1, A2, A3, A4) -> E,
        recover: ErrorRecoverer,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): InfallibleSuspend4Handler<E> {
        // Unlike createInfallibleSuspend, this takes no doneEvent because the handler's result is
        // produced directly. The handler is not called here either.
        return InfallibleSuspend4Handler(arg1, arg2, arg3, arg4, handler as suspend (Any?, Any?, Any?, Any?) -> Any?, recover, dispatcher)
    }
}
