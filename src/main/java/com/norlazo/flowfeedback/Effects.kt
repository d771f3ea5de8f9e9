/*
 * Effects defines an event sink with fire-and-forget, suspending and reply-returning sends.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

interface Effects {
    suspend fun send(event: Any)

    suspend fun sendAndMap(event: Any, stopWaiting: (Any) -> Boolean): Any

    /**
     * Because done is the identity function here, this returns the first reply unchanged.
     */
    suspend fun sendAndAwait(event: Any) = flowUntil(event) { it }.recoveredFlow().first()

    /**
     * The stop predicate accepts every value, so the first reply goes through done and is emitted
     * once.
     */
    fun flowUntil(event: Any, done: (Any) -> Any): RecoverableFlow<Any> =
        flow { emit(done(sendAndMap(event) { true })) }.recoverEmpty()

    fun post(event: Any)
}
