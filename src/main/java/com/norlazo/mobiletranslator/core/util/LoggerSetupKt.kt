/*
 * Registers a logcat logger only in debuggable builds, judged by the application's manifest flag.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import android.content.pm.ApplicationInfo
import logcat.AndroidLogcatLogger
import logcat.LogPriority

/**
 * Add an [AndroidLogcatLogger] to this [CompositeLogger] if [Context.isDebuggable].
 *
 * @param applicationContext an [Application] [Context].
 */
fun CompositeLogger.addLogcatIfDebuggable(applicationContext: Context, minPriority: LogPriority = LogPriority.VERBOSE) {
    if (applicationContext.isDebuggable()) {
        addLogger(
            key = "AndroidLogcatLogger",
            logger = AndroidLogcatLogger(minPriority = minPriority),
        )
    }
}

/**
 * The infix and binds tighter than !=, so this tests the FLAG_DEBUGGABLE bit of
 * applicationInfo.flags.
 */
private fun Context.isDebuggable() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
