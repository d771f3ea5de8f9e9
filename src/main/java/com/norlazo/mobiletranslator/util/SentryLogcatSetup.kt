/*
 * Adds a SentryLogcatTree to a CompositeLogger under a fixed name, with minPriority defaulting to
 * ERROR.
 */
package com.norlazo.mobiletranslator.util

import com.norlazo.mobiletranslator.core.util.CompositeLogger
import logcat.LogPriority

fun CompositeLogger.installLogcatLogger(minPriority: LogPriority = LogPriority.ERROR) {
    addLogger("SentryLogcatLogger", SentryLogcatTree(minPriority))
}
