/*
 * Calls a stored suspend block with both stored values, in order, on run().
 */
package com.norlazo.mobiletranslator.core.oneshot

internal data class DataHandlerOneShot2(
    private val arg1: Any?,
    private val arg2: Any?,
    private val block: suspend (Any?, Any?) -> Unit,
) : OneShotAction {
    override suspend fun run() = block(arg1, arg2)
}
