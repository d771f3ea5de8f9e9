@file:Suppress("UNCHECKED_CAST")
// Factories for the effects that states subscribe to: bound calls, flows and their events.

package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/** The suspend handler bound to its argument; equal when handler and argument are equal. */
fun <Arg> callWith(handler: suspend (Arg) -> Any?, arg: Arg): SuspendFunCaller = handler.asSuspendRequest(arg)

/** Runs the call, then emits the event once. */
fun emitting(call: SuspendFunCaller, event: Any?): EffectFlow = newLiftedElement(call::callHandler, event, call.recoverer)

/** Subscribes to the flow the handler returns for the argument. */
fun <Arg, Value> flowWith(handler: (Arg) -> RecoverableFlow<Value>, arg: Arg): EffectFlow =
    valueWithMapper(arg, handler as (Any?) -> Any?)

/** Subscribes to the handler's flow and emits each value's non-null mapping as an event. */
fun <Value> pollAfter(handler: () -> Flow<Value>, mapper: (Value) -> Any?, recover: Recover): EffectFlow =
    ofSubscriptionMapped(handler, mapper, recover)

/** Runs the handler and emits the event; a failure goes to recover. */
fun runCatchingAndEmitEvent(handler: suspend () -> Any?, event: Any?, recover: Recover): EffectFlow =
    newLiftedElement(handler, event, recover)

/** Runs the handler and emits its mapped result; a failure goes to recover. */
fun <Value> runCatchingAndMapToEvent(handler: suspend () -> Value, mapper: (Value) -> Any?, recover: Recover): EffectFlow =
    InfallibleSuspendFun01(handler, mapper, recover, Dispatchers.Default)

/** Subscribes to the flow the handler returns for the argument, passing it the events for success, cancel and error. */
fun <Arg, Value, Error> requestSideEffect(
    arg: Arg,
    handler: (Arg, (Value) -> Any?, Any?, (Error) -> Any?) -> RecoverableFlow<Any?>,
    successEvent: (Value) -> Any?,
    cancelEvent: Any?,
    errorEvent: (Error) -> Any?,
): EffectFlow = threeValuesWithHandler5(
    arg, successEvent, cancelEvent,
    handler as (Any?, Any?, Any?, Any?) -> Any?, errorEvent,
)

/** Subscribes to the flow the handler returns. */
fun <Value> flowSideEffect(handler: () -> RecoverableFlow<Value>): EffectFlow = deferredSubscription(handler)

/** Runs the handler, then emits the event once. */
fun eventSideEffect(handler: suspend () -> Any?, event: Any?): EffectFlow =
    newLiftedElement(handler, event, Recover.defaultRecover)
