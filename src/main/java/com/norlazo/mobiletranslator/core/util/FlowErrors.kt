/*
 * Flow and event error helpers that all funnel into reportException. With failFast in a debug
 * build, it rethrows the exception wrapped in an Error, which catch blocks for Exception do not
 * take. In all other cases it logs through CompositeLogger. catchFlowErrors recovers with an empty
 * RecoverableFlow, while recoverWith returns a fixed fallback value.
 */
package com.norlazo.mobiletranslator.core.util

import com.norlazo.flowfeedback.coroutines.catchFlow
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import common.BuildFlags
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.catchFlowErrors(failFast : Boolean = true) : RecoverableFlow<T> =
    wrapRecover { exception ->
        failFlow(exception, failFast)
    }


fun<T> Flow<T>.logFlowErrors(failFast: kotlin.Boolean = true): Flow<T> =
    catchFlow { exception ->
        reportException(exception, failFast)
    }

fun logException(exception: Exception, tag: String = "UnexpectedException") {
    CompositeLogger.logger.logError(tag, exception)
}

/**
 * Uses the default failFast, so debug builds throw instead of returning empty.
 */
fun emptyResultHandler(): (Exception) -> RecoverableFlow<Any?> {
    return {
        reportException(it)
        RecoverableFlow.empty()
    }
}

fun recoverWith(recover: Any?): (Exception) -> Any? {
    return { exception ->
        reportException(exception)
        recover
    }
}
fun reportException(exception: Exception, failFast: Boolean = true) {
    if(failFast && BuildFlags.isDebugBuild()) throw Error(exception) else logException(exception)
}

fun failFlow(exception: Exception, failFast: Boolean): RecoverableFlow<Nothing> {
    reportException(exception, failFast)
    return RecoverableFlow.of()
}

fun invalidStateError(state: Any, event: Any) : IllegalStateException {
    // Release messages carry only qualified class names, which are empty for anonymous or local
    // classes.
    val (eventString, stateString) = if(BuildFlags.isDebugBuild()) {
        event.toString() to state.toString()
    } else {
        event::class.qualifiedName.orEmpty() to state::class.qualifiedName.orEmpty()
    }

    return IllegalStateException("Cannot handle: ${eventString} for state: ${stateString}")
}

/**
 * Reports the event as invalid for this state, then returns the receiver unchanged.
 */
fun <T : Any> T.reportInvalidEvent(event: Any): T {
    return also {
        reportException(
            exception = invalidStateError(
                state = this,
                event = event
            )
        )
    }
}
