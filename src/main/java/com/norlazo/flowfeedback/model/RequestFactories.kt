package com.norlazo.flowfeedback.model

/**
 * These factories store the receiver function with its arguments. Plain and suspend receivers
 * yield different request types.
 */
fun <Value> (suspend () -> Value).asSuspendRequest() = SuspendRequest(this)

fun <Arg1, Arg2, Arg3, Value> ((Arg1, Arg2, Arg3) -> Value).asRequest(
    arg1: Arg1,
    arg2: Arg2,
    arg3: Arg3,
) = Request3(this, arg1, arg2, arg3)

fun <Arg1, Arg2, Arg3, Value> (suspend (Arg1, Arg2, Arg3) -> Value).asSuspendRequest(
    arg1: Arg1,
    arg2: Arg2,
    arg3: Arg3,
) = SuspendRequest3(this, arg1, arg2, arg3)

fun <Arg, Value> ((Arg) -> Value).asRequest(arg: Arg) = Request1(this, arg)

fun <Arg, Value> (suspend (Arg) -> Value).asSuspendRequest(arg: Arg) = SuspendRequest1(this, arg)
