/*
 * Extension functions that bind plain or suspending functions to their arguments and wrap them in
 * caller objects. Each one casts the function to Any?-typed parameters before storing it, which
 * the file-level suppression permits. These casts are unchecked at runtime, so argument types are
 * not checked again.
 */
@file:Suppress("UNCHECKED_CAST")

package com.norlazo.flowfeedback.model

fun <Value> (suspend () -> Value).asSuspendRequest() = SuspendFunCaller0(this)

fun <Arg1, Arg2, Arg3, Value> ((Arg1, Arg2, Arg3) -> Value).asRequest(
    arg1: Arg1,
    arg2: Arg2,
    arg3: Arg3,
) = FlowCreator3(this as (Any?, Any?, Any?) -> Any?, arg1, arg2, arg3)

fun <Arg1, Arg2, Arg3, Value> (suspend (Arg1, Arg2, Arg3) -> Value).asSuspendRequest(
    arg1: Arg1,
    arg2: Arg2,
    arg3: Arg3,
) = SuspendFunCaller3(this as suspend (Any?, Any?, Any?) -> Any?, arg1, arg2, arg3)

fun <Arg, Value> ((Arg) -> Value).asRequest(arg: Arg) = FunCaller1(this as (Any?) -> Any?, arg)

fun <Arg, Value> (suspend (Arg) -> Value).asSuspendRequest(arg: Arg) = SuspendFunCaller1(this as suspend (Any?) -> Any?, arg)

typealias RecoverableFunCaller = RecoverableSuspendable

/**
 * Wraps asRequest so that the result is typed as RecoverableFunCaller.
 */
object RequestFactories {
    /** The handler bound to its argument, called when the request runs. */
    fun <Arg> fromMapperWithArg(handler: (Arg) -> Any?, arg: Arg): RecoverableFunCaller = handler.asRequest(arg)
}
