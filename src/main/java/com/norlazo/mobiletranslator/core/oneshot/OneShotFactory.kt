/*
 * Builds OneShotSideEffect values from suspend blocks by wrapping each in the handler class for
 * zero, one, two or four arguments, and the file-level suppression covers the block casts.
 */
@file:Suppress("UNCHECKED_CAST")

package com.norlazo.mobiletranslator.core.oneshot

fun ofBlock(block: suspend () -> Unit) = ofOneShot(
    oneShot = HandlerOneShot(block = block)
)

fun ofOneShot(oneShot: OneShotAction) = OneShotSideEffect(
    oneShot = oneShot
)

/**
 * The cast is sound because the handler only ever passes back data, which has type T.
 */
fun <T> ofData(data: T, block: suspend (T) -> Unit) = ofOneShot(
    oneShot = DataHandlerOneShot(data, block as suspend (Any?) -> Unit)
)

fun <A, B> ofDataPair(arg1: A, arg2: B, block: suspend (A, B) -> Unit) = ofOneShot(
    oneShot = DataHandlerOneShot2(arg1, arg2, block as suspend (Any?, Any?) -> Unit)
)

fun <A, B, C, D> ofFourData(
    arg1: A,
    arg2: B,
    arg3: C,
    arg4: D,
    block: suspend (A, B, C, D) -> Unit
) = ofOneShot(
    oneShot = DataHandlerOneShot4(arg1, arg2, arg3, arg4, block as suspend (Any?, Any?, Any?, Any?) -> Unit)
)
