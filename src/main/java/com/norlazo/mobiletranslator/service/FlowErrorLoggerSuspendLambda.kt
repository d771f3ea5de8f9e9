/*
 * Logs a flow error through logcat; the collector receiver goes unused.
 */
package com.norlazo.mobiletranslator.service

import kotlinx.coroutines.flow.FlowCollector
import logcat.asLog
import logcat.logcat

private fun FlowCollector<*>.logFlowError(error: Throwable) {
    logcat { error.asLog() }
}
