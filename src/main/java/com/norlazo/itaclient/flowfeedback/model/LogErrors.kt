package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import logging.Logger

/**
 * The recoverer used for logging errors.
 * It always handles the errors and simply logs.
 */
data class LogErrors(
    private val logger: Logger,
    private val failFast: Boolean = true,
) : ErrorRecoverer {
    /**
     * Every exception goes through fail, so errors are only logged and the flow always continues
     * with recovery.
     */
    override suspend fun onError(exception: Exception): RecoverableFlow = fail(exception, logger)
}
