/*
 * Persists overlay settings through the settings provider, then reposts the edge mode notification
 * for the new visibility. Both public entry points go through saveOverlay. save replaces the whole
 * overlay, while setVisibility changes only the visibility. The notification is built from the
 * visibility argument, not reread from storage.
 */
package com.norlazo.mobiletranslator.pritezo.usecase

import android.app.NotificationManager
import android.content.Context
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import edgemode.EdgeModeNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import overlay.getOverlaySettingsOrDefault
import settings.Overlay as OverlaySettings
import settings.Overlay.Visibility

class SaveOverlayUseCase(
    private val context: Context,
    private val settingsProvider: PriteZoSettingsProvider,
) {
    suspend fun save(overlay: OverlaySettings) = saveOverlay({ overlay }, overlay.visibility)

    private suspend fun saveOverlay(
        update: (OverlaySettings) -> OverlaySettings,
        visibility: Visibility,
    ) {
        // The update function gets the stored overlay, or the default when none is stored, so
        // setVisibility always has a base to copy from.
        settingsProvider.updateData { settings ->
            settings.copy(
                overlay = update(settings.getOverlaySettingsOrDefault())
            )
        }
        // Refresh the overlay notification for the new visibility
        launchInDispatcher(Dispatchers.Main) {
            // Posting with the same id on each call replaces the earlier notification instead of
            // stacking a new one.
            context.getSystemService(NotificationManager::class.java)?.notify(
                42,
                EdgeModeNotification.getNotification(context, visibility)
            )
        }
    }

    /**
     * runBlocking lets non-suspending callers use this, but it blocks the calling thread until the
     * settings write finishes.
     */
    fun setVisibility(visibility: Visibility) = runBlocking {
        saveOverlay({ it.copy(visibility = visibility) }, visibility)
    }
}
