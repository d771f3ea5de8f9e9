// Starts the floating icon's service when translate anywhere is enabled, and stops it.
package com.norlazo.mobiletranslator.pritezo

import android.content.Context
import android.content.Intent
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider

class IconOverlayManager(
    private val context: Context,
    private val settingsProvider: PriteZoSettingsProvider,
) : OverlayManager {
    override fun startIfEnabled() = IconService.ServiceLauncher(settingsProvider).startIfEnabled(context)

    override fun stop() {
        context.stopService(Intent(context, IconService::class.java))
    }
}
