/*
 * Fans logcat messages out to a keyed set of loggers, passing each message only to the loggers
 * that accept its priority. Errors go through logError, which uses a logger's own logError when it
 * implements ErrorLogger and plain log otherwise. install registers the instance with logcat and
 * makes it the companion's logger, replacing the fallback.
 */
package com.norlazo.mobiletranslator.core.util

import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logcat.logcat

class CompositeLogger : LogcatLogger, ErrorLogger {
    /**
     * Keyed by name, so adding a logger under an existing key replaces the earlier one.
     */
    private val loggers = mutableMapOf<String, LogcatLogger>()

    override fun log(priority: LogPriority, tag: String, message: String) {
        loggers.values
            .filter { it.isLoggable(priority) }
            .forEach {
                it.log(priority, tag, message)
            }
    }

    /**
     * True if at least one added logger accepts the priority, and false while no loggers have been
     * added.
     */
    override fun isLoggable(priority: LogPriority): Boolean =
        loggers.any { it.value.isLoggable(priority) }

    fun install() {
        // Skipped when any logcat logger is already installed, and then the companion logger keeps
        // its fallback.
        if (!LogcatLogger.isInstalled) {
            LogcatLogger.install(this)

            logger = this
        }
    }

    fun addLogger(key: String, logger: LogcatLogger) {
        loggers[key] = logger
    }

    override fun logError(tag: String, exception: Exception) {
        val priority = LogPriority.ERROR
        // Built once and reused for every accepting logger that is not an ErrorLogger.
        val message = exception.asLog()
        loggers.values
            .filter { it.isLoggable(priority) }
            .forEach { logger ->
                if (logger is ErrorLogger) {
                    logger.logError(tag, exception)
                } else {
                    logger.log(priority, tag, message)
                }
            }
    }

    companion object {
        // Falls back to the globally installed logcat logger until a CompositeLogger is installed.
        var logger: ErrorLogger = object : ErrorLogger {
            override fun logError(tag: String, exception: Exception) {
                logcat(tag, LogPriority.ERROR) { exception.asLog() }
            }
        }
            private set
    }
}
