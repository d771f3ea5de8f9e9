/*
 * Turns each null from the source's observe() flow into one emission of the fallback, ignoring
 * strings, through hand-built Flow and FlowCollector objects, and wraps the result with
 * recoverEmpty.
 */
package com.norlazo.mobiletranslator.core.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.core.provider.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the fallback whenever the source emits null; non-null values are dropped
fun <T> DataSource.emitOnNull(fallback: T): RecoverableFlow<T> {
    val source = this.observe()
    return (object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect((object : FlowCollector<String?> {
                override suspend fun emit(value: String?) {
                    (when (value) {
                        // ?.let skips null results, so null emits the fallback, "en" emits
                        // nothing, and a null fallback never emits.
                        null -> fallback
                        else -> null
                    })?.let { t -> collector.emit(t) }
                }
            }))
        }
    }).recoverEmpty()
}
