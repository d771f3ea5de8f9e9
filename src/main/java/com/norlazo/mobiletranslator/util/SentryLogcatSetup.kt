package com.norlazo.mobiletranslator.util

import com.norlazo.mobiletranslator.core.util.CompositeLogger
import v9.b_2

/**
 * Without an argument, minPriority is ERROR, and the logger is always registered under the fixed
 * name SentryLogcatLogger.
 */
fun CompositeLogger.installLogcatLogger(minPriority: b_2 = b_2.ERROR) {
    addLogger("SentryLogcatLogger", SentryLogcatTree(minPriority))
}
