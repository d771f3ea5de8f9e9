/*
 * Queues a login-state check with VerifyLoginStateWorker once the system reports this app's
 * package was replaced; intents without an action or with another action are ignored.
 */
package com.norlazo.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norlazo.auth.worker.VerifyLoginStateWorker

class OnReplaceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action: String = intent.action ?: return
        if (Intent.ACTION_MY_PACKAGE_REPLACED == action) {
            VerifyLoginStateWorker.enqueueVerification(context)
        }
    }
}
