/*
 * Wraps a suspend block with no arguments, and run() simply invokes it.
 */
package com.norlazo.mobiletranslator.core.oneshot

internal data class HandlerOneShot(
    private val block: suspend () -> Unit,
) : OneShotAction {
    override suspend fun run() = block()
}
