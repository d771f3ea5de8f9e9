/*
 * Calls a stored suspend block with one stored value on run().
 */
package com.norlazo.mobiletranslator.core.oneshot

internal data class DataHandlerOneShot(
    private val data: Any?,
    private val block: suspend (Any?) -> Unit,
) : OneShotAction {
    override suspend fun run() = block(data)
}
