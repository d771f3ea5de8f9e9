package com.norlazo.mobiletranslator.util

import com.norlazo.mobiletranslator.core.util.ErrorLogger
import io.sentry.Sentry
import logcat.LogPriority
import logcat.LogcatLogger

class SentryLogcatTree(
    private val minPriority: LogPriority
) : LogcatLogger, ErrorLogger {
    /**
     * The priority argument is not used here, and the tag is put in brackets in front of the
     * message.
     */
    override fun log(priority: LogPriority, tag: String, message: String) {
        Sentry.captureMessage("[$tag] $message")
    }

    override fun isLoggable(priority: LogPriority): Boolean {
        // A priority passes when its priorityInt is at least that of minPriority, so an equal
        // priority passes.
        return priority.priorityInt >= minPriority.priorityInt
    }

    override fun logError(tag: String, exception: Exception) {
        Sentry.captureException(exception)
    }
}
