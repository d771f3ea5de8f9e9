/*
 * Listens for one system broadcast action while in composition, passing each intent to the latest
 * callback and unregistering on disposal.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.norlazo.mobiletranslator.core.util.registerReceiver

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    onSystemEvent: (intent: Intent?) -> Unit,
) {
    val context = LocalContext.current

    // Lets a new callback from recomposition take effect without re-registering.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)

    // A changed context or action disposes the old receiver and registers a new one.
    DisposableEffect(context, systemAction) {
        val intentFilter = IntentFilter(systemAction)
        val receiver = context.registerReceiver(intentFilter, { intent -> currentOnSystemEvent(intent) })
        onDispose { context.unregisterReceiver(receiver) }
    }
}
