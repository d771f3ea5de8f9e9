package com.norlazo.itaclient.flowfeedback.model

/**
 * One-shot handler that runs [block] once with two fixed arguments.
 */
data class DataHandlerOneShot2(private val arg1: Any?, private val arg2: Any?, private val block: suspend (Any?, Any?) -> Unit) : OneShotHandler {
    /**
     * Both arguments are fixed at construction, so every call passes the same pair.
     */
    suspend override fun handle() {
        block(arg1, arg2)
    }
}
