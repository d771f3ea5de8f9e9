/*
 * Holds a replaceable check for whether the current thread is the Android main thread.
 */
package com.norlazo.mobiletranslator.core.util

import android.os.Looper

object ThreadGuard {
    var mainThreadCheck: () -> Boolean = {
        Looper.myLooper() == Looper.getMainLooper()
    }
        private set

    fun allowAnyThread() {
        mainThreadCheck = { true }
    }
}
