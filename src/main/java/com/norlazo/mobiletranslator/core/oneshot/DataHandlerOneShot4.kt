/*
 * Calls a stored suspend block with four stored values on run(), passing them in declaration
 * order.
 */
package com.norlazo.mobiletranslator.core.oneshot

internal data class DataHandlerOneShot4(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val block: suspend (Any?, Any?, Any?, Any?) -> Unit,
) : OneShotAction {
    override suspend fun run() = block(arg1, arg2, arg3, arg4)
}
