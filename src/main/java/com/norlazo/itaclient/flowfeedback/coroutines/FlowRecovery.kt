/*
 * Wraps plain flows and suspending blocks into RecoverableFlow values whose exceptions are handed
 * to a recovery function, with an empty recovery as the common default.
 */
package com.norlazo.itaclient.flowfeedback.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

fun recoverableFlow(
    coroutineContext: CoroutineContext,
    recover: suspend (Exception) -> RecoverableFlow,
    block: suspend CoroutineScope.() -> Any?
): RecoverableFlow = channelFlow<Any?> {
    // The block's result is sent from the given context and the channel is then closed, so the
    // flow emits exactly one value unless block throws.
    withContext(coroutineContext) {
        channel.send(block())
        channel.close()
    }
}.recoverWith(recover)

fun Flow<Any?>.recoverWithEmpty(): RecoverableFlow {
    return recoverWith { RecoverableFlow.of() }
}

fun Flow<Any?>.recoverWith(recover: suspend (Exception) -> RecoverableFlow): RecoverableFlow =
    RecoverableFlow(this) { e -> recover(e) }

// Only exceptions are handed to the action; other throwables are rethrown
fun Flow<Any?>.catchErrors(action: suspend FlowCollector<Any?>.(Exception) -> Unit): Flow<Any?> =
    catch { e -> if (e is Exception) action(e) else throw e }
