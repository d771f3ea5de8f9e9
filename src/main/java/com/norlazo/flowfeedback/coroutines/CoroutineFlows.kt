package com.norlazo.flowfeedback.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow

/**
 * Convenience wrapper for the coroutines flow [catch] operator.
 * Any [Exception]s thrown will be caught. [Error]s will be left untouched.
 */
fun <T> Flow<T>.catchFlow(action: suspend FlowCollector<T>.(Exception) -> Unit): Flow<T> =
    catch { e: Throwable ->
        if (e is Exception) {
            action(e)
        } else {
            // Errors and other non-Exception throwables go on downstream unchanged.
            throw e
        }
    }

/**
 * Recovers from an [Exception] with the value computed by [recover].
 */
fun <T> Flow<T>.recover(recover: (Exception) -> T) =
    wrapRecover { RecoverableFlow.of(recover(it)) }

/**
 * The same value is returned for every Exception, whatever it was.
 */
fun <T> Flow<T>.onErrorReturn(onErrorReturn: T) = recover { onErrorReturn }

/**
 * Creates a recoverable flow, executing the [block] on the given [dispatcher].
 */
fun <T> recoverOn(
    dispatcher: CoroutineDispatcher,
    recover: suspend (Exception) -> T,
    block: suspend CoroutineScope.() -> T,
) = channelFlowRecover(dispatcher, { RecoverableFlow.of(recover(it)) }, block)

/**
 * Creates a recoverable flow, executing the [block] on the given [dispatcher].
 * If an [Exception] is thrown, [onErrorReturn] is emitted instead.
 */
fun <T> recoverOnWithValue(
    dispatcher: CoroutineDispatcher,
    onErrorReturn: T,
    block: suspend CoroutineScope.() -> T,
) = recoverOn(dispatcher, { onErrorReturn }, block)

/**
 * Creates a recoverable flow, executing the [block] in the given [dispatcher]
 * inside a [channelFlow] and emitting its single result.
 */
fun <T> channelFlowRecover(
    dispatcher: CoroutineContext,
    recover: suspend (Exception) -> RecoverableFlow<T>,
    block: suspend CoroutineScope.() -> T,
): RecoverableFlow<T> = channelFlow<T> {
    // channelFlow lets the block run in another context, which a plain flow builder forbids when
    // emitting.
    withContext(dispatcher) {
        // If the block throws, nothing is sent and the exception leaves the flow.
        val result = this.block()
        // The result is sent through the producer's channel, since the withContext scope has its
        // own receiver.
        this@channelFlow.channel.send(result)
        // Closing after the single send ends the flow with exactly one element.
        this@channelFlow.channel.close()
    }
}.wrapRecover(recover)

/**
 * Can be called on a [Flow] to create a [RecoverableFlow] with an empty flow
 * recovery result if the flow throws an [Exception].
 */
fun <T> Flow<T>.recoverEmpty() = wrapRecover { RecoverableFlow.of<T>() }

/**
 * Factory method for creating [RecoverableFlow]s. Users must manually implement the recovery
 * functionality.
 */
fun <T> Flow<T>.wrapRecover(recover: (suspend (Exception) -> RecoverableFlow<T>)): RecoverableFlow<T> =
    RecoverableFlow(this, recover)
