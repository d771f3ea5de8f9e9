package com.norlazo.itaclient.flowfeedback.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.f0_2

/**
 * Creates an InfallibleSuspend1Handler.
 *
 * @param arg the argument to pass to the handler function
 * @param handler suspend function that processes the argument
 * @param doneEvent the event to emit after the handler completes successfully
 * @param recover error recovery strategy
 * @param dispatcher coroutine dispatcher
 * @return an InfallibleSuspend1Handler instance
 */
fun createInfallibleSuspend(
    arg: Any?,
    handler: suspend (Any?) -> Unit,
    doneEvent: Any?,
    recover: ErrorRecoverer,
    dispatcher: CoroutineDispatcher = f0_2.b()
): InfallibleSuspend1Handler {
    // Construction only stores the arguments. handler runs later, through asSubscription, with
    // this dispatcher passed to recoverableFlow.
    return InfallibleSuspend1Handler(arg, handler, doneEvent, recover, dispatcher)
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
fun createInfallibleSuspend4(
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    arg4: Any?,
    handler: suspend (Any?, Any?, Any?, Any?) -> Any?,
    recover: ErrorRecoverer,
    dispatcher: CoroutineDispatcher = f0_2.b()
): InfallibleSuspend4Handler {
    // Unlike createInfallibleSuspend, this takes no doneEvent because the handler's result is
    // produced directly. The handler is not called here either.
    return InfallibleSuspend4Handler(arg1, arg2, arg3, arg4, handler, recover, dispatcher)
}
