package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import logging.Logger

/**
 * Log the exception at error level. Doesn't crash, only log.
 */
fun fail(
    exception: Exception,
    logger: Logger,
): RecoverableFlow {
    logger.log(Logger.LogLevel.ERROR, exception) { exceptionMessage() }

    // Returns a recovering flow instead of rethrowing, so the exception stops here after logging.
    return RecoverableFlow.of()
}

private fun exceptionMessage(): String = "Exception in InfallibleFlow"
