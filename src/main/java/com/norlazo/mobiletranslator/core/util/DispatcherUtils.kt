/*
 * Runs the block directly when ThreadGuard.mainThreadCheck returns true, and otherwise blocks the
 * caller while the block runs on Dispatchers.Default.
 */
package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

fun <T> runOnDispatcher(block: () -> T): T {
    return if (ThreadGuard.mainThreadCheck()) {
        run {
            block()
        }
    } else {
        runBlocking(Dispatchers.Default) {
            block()
        }
    }
}
