package com.norlazo.itaclient.flowfeedback.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Execute [block] on [dispatcher].
 */
fun launchOn(
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit,
): Job = CoroutineScope(dispatcher).launch(block = block)

object SideEffects {
    /**
     * Execute a [block] as a side effect.  It will
     * be executed on the [Dispatchers.Default] coroutine dispatcher.
     */
    fun oneShot(block: suspend () -> Unit): OneShotSideEffect = fromOneShot(HandlerOneShot(block))

    /**
     * Wrap up an [OneShotHandler] in a [OneShotSideEffect].
     */
    fun fromOneShot(oneShot: OneShotHandler): OneShotSideEffect {
        // Both oneShot and sideEffectWith end here, so every side effect they build runs through
        // OneShotSideEffect.handle on Dispatchers.Default.
        return OneShotSideEffect(oneShot)
    }

    /**
     * Execute a [block] as a side effect.  Will accept two data arguments.
     * It will be executed on the [Dispatchers.Default] dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A, B> sideEffectWith(
        arg1: A,
        arg2: B,
        block: suspend (A, B) -> Unit,
    ): OneShotSideEffect = fromOneShot(DataHandlerOneShot2(arg1, arg2, block as suspend (Any?, Any?) -> Unit))
}
