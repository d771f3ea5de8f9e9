// The floating icon's notification action: shows or hides the icon (the stored overlay visibility) and tracks the click.
package edgemode

import analytics.mapper.UiEvent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.norlazo.mobiletranslator.core.util.PendingIntentFactory
import com.norlazo.mobiletranslator.pritezo.usecase.getSaveOverlayUseCase
import settings.Overlay
import statistics.di.appTracker

class IconVisibilityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val show = intent.action == ACTION_SHOW_ICON
        // The use case stores the visibility and posts the notification again with the other action.
        getSaveOverlayUseCase().setVisibility(if (show) Overlay.Visibility.VISIBLE else Overlay.Visibility.INVISIBLE)
        appTracker().logEvent(
            if (show) UiEvent.FloatingIconEvent.NotificationShowIconClicked else UiEvent.FloatingIconEvent.NotificationHideIconClicked
        )
    }

    companion object {
        const val ACTION_SHOW_ICON = "com.norlazo.mobiletranslator.ACTION_SHOW_ICON"
        const val ACTION_HIDE_ICON = "com.norlazo.mobiletranslator.ACTION_HIDE_ICON"

        /** The broadcast for the notification's action while the icon has [visibility]. */
        fun pendingIntent(context: Context, visibility: Overlay.Visibility) = PendingIntentFactory.getBroadcast(
            context,
            Intent(if (visibility == Overlay.Visibility.VISIBLE) ACTION_HIDE_ICON else ACTION_SHOW_ICON)
                .setComponent(ComponentName(context, IconVisibilityReceiver::class.java)),
        )
    }
}
