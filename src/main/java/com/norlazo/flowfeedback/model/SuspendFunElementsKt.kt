/*
 * Factory functions that build the effect elements, each forwarding its arguments unchanged and in
 * order to one constructor, with the dispatcher defaulting to Dispatchers.Default. They differ in
 * whether the handler takes an argument and whether its result is mapped or replaced by a fixed
 * value.
 */
package com.norlazo.flowfeedback.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun newMappedElement(
    handler: suspend () -> Any?,
    mapper: (Any?) -> Any?,
    recover: Recover,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
): InfallibleSuspendFun01<Any?, Any?> {
    return InfallibleSuspendFun01(handler, mapper, recover, dispatcher)
}

fun newArgElement(
    arg: Any?,
    handler: suspend (Any?) -> Any?,
    doneEvent: Any?,
    recover: Recover,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
): InfallibleSuspendFun10 {
    // doneEvent becomes the block's result in InfallibleSuspendFun10, so whatever handler returns
    // is dropped.
    return InfallibleSuspendFun10(arg, handler, doneEvent, recover, dispatcher)
}

fun newMappedArgElement(
    arg: Any?,
    handler: suspend (Any?) -> Any?,
    mapper: (Any?) -> Any?,
    recover: Recover,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
): InfallibleSuspendFun11 {
    return InfallibleSuspendFun11(arg, handler, mapper, recover, dispatcher)
}

fun newLiftedElement(
    handler: suspend () -> Any?,
    event: Any?,
    recover: Recover,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
): InfallibleSuspendFun<Any?> {
    return InfallibleSuspendFun(handler, event, recover, dispatcher)
}
