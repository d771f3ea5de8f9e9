// Receives the share target the user picked in the chooser that ShareTextEvent opens.
package com.norlazo.mobiletranslator.uicomponents.util

import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat

@Composable
fun ShareReceiver(onPackageSelected: (String) -> Unit) {
    SystemBroadcastReceiver(systemAction = "com.norlazo.mobiletranslator.action.SHARE_TARGET") { intent ->
        val component = intent?.let { IntentCompat.getParcelableExtra(it, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java) }
        component?.let { onPackageSelected(it.packageName) }
    }
}
