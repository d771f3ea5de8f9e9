package com.norlazo.mobiletranslator.util

import com.norlazo.mobiletranslator.core.util.ErrorLogger
import io.sentry.t1_2
import v9.b_2
import v9.d_2

class SentryLogcatTree(
    private val minPriority: b_2
) : d_2, ErrorLogger {
    /**
     * The priority argument is not used here, and the tag is put in brackets in front of the
     * message.
     */
    override fun a(priority: b_2, tag: String, message: String) {
        t1_2.k("[$tag] $message")
    }

    override fun b(priority: b_2): Boolean {
        // A priority passes when its b() value is at least that of minPriority, so an equal
        // priority passes.
        return priority.b() >= minPriority.b()
    }

    override fun logError(tag: String, exception: Exception) {
        t1_2.i(exception)
    }
}
