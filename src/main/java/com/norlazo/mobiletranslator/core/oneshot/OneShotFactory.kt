package com.norlazo.mobiletranslator.core.oneshot

/**
 * Wraps a block that takes no arguments.
 */
fun ofBlock(block: suspend () -> Unit) = ofOneShot(
    oneShot = HandlerOneShot(block = block)
)

/**
 * Every factory here goes through this, so each result is a OneShotSideEffect wrapping one action.
 */
fun ofOneShot(oneShot: OneShotAction) = OneShotSideEffect(
    oneShot = oneShot
)

fun ofData(data: Any?, block: suspend (Any?) -> Unit) = ofOneShot(
    oneShot = DataHandlerOneShot(data, block)
)

fun ofDataPair(arg1: Any?, arg2: Any?, block: suspend (Any?, Any?) -> Unit) = ofOneShot(
    oneShot = DataHandlerOneShot2(arg1, arg2, block)
)

fun ofFourData(
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    arg4: Any?,
    block: suspend (Any?, Any?, Any?, Any?) -> Unit
) = ofOneShot(
    oneShot = DataHandlerOneShot4(arg1, arg2, arg3, arg4, block)
)
