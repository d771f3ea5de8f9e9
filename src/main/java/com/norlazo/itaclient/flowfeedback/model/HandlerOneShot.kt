package com.norlazo.itaclient.flowfeedback.model

/**
 * One-shot handler that runs [block] once.
 */
data class HandlerOneShot(private val block: suspend () -> Unit) : OneShotHandler {
    /**
     * Nothing here catches exceptions from block.
     */
    suspend override fun handle() {
        block()
    }
}
