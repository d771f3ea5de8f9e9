package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

/**
 * Runs block on a new scope over dispatcher, then closes this producer so its collectors complete.
 */
fun ProducerScope<*>.finishCallback(
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit,
) {
    CoroutineScope(dispatcher).launch {
        block()

        this@finishCallback.close()
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T, R> List<T>.mapFlowsConcurrently(concurrency: Int = DEFAULT_CONCURRENCY, transform: (T) -> Flow<R>): List<R> {
    // Tag every emitted value with the index of its source so the original order can be restored.
    val resultFlows = this.mapIndexed { index, item ->
        transform(item).map { index to it }
    }

    // flattenMerge collects up to concurrency flows at once, so values arrive interleaved across
    // sources.
    val flattened = resultFlows.asFlow().flattenMerge(concurrency).toList()

    // sortedBy is stable, so each source keeps its own emission order; e.g. (1,a),(0,b),(1,c)
    // become b, a, c.
    return flattened.sortedBy { it.first }.map { it.second }
}

/**
 * Pairs every emitted value with the value emitted before it (null for the first one).
 */
fun Flow<Any?>.unwrapIndexedFlow() = this.scan<Any?, Pair<Any?, Any?>?>(null) { old, it ->
    old?.second to it
}.filterNotNull()
