package com.norlazo.mobiletranslator.core.util

import com.norlazo.flowfeedback.model.Recover

/**
 * [Recover] implementation that hands the exception to [failFlow], passing [failFast] along.
 */
data class LogErrors(
    val failFast: Boolean = true,
) : Recover {
    /**
     * failFast defaults to true unless set in the constructor.
     */
    override suspend fun recover(e: Exception) = failFlow(e, failFast)
}

typealias LogErrorsPolicy = LogErrors
