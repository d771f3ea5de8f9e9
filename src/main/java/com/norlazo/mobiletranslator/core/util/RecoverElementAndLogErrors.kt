/*
 * A Recover that reports the exception, passing failFast, and then continues the flow with the
 * fixed element. RecoverAndLogErrors is an alias for it.
 */
package com.norlazo.mobiletranslator.core.util

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.Recover

data class RecoverElementAndLogErrors(
    private val element: Any?,
    private val failFast: Boolean = true
) : Recover {
    override suspend fun recover(e: Exception): RecoverableFlow<Any?> {
        reportException(e, failFast)
        return RecoverableFlow.of(element)
    }
}

typealias RecoverAndLogErrors = RecoverElementAndLogErrors
