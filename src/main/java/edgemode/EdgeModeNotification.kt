// The floating icon's persistent notification and the draw-over-apps permission check.
package edgemode

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.core.util.PendingIntentFactory
import com.norlazo.mobiletranslator.intent.PriteZoSettingsIntentHandler
import common.Drawables
import settings.Overlay

/**
 * createChannel registers the channel that getNotification's builder names by CHANNEL_ID, so it
 * has to run before the notification is posted on Android 8 and later.
 */
object EdgeModeNotification {
    /**
     * Changing this id creates a separate channel, and the old one stays registered with its own
     * user settings.
     */
    private const val CHANNEL_ID = "PriteZo_Channel"

    /**
     * Creating a channel that already exists only updates its name and keeps the user's importance
     * choice. CHANNEL_ID is returned even when the notification manager is null.
     */
    fun createChannel(context: Context): String {
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.translate_anywhere_settings_title),
                NotificationManager.IMPORTANCE_MIN,
            )
        )
        return CHANNEL_ID
    }

    /**
     * A tap opens the app's launch intent carrying the translate anywhere settings action. The !!
     * throws when the package has no launch intent. The action's label and broadcast both follow
     * the given visibility.
     */
    fun getNotification(context: Context, visibility: Overlay.Visibility): Notification =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.translate_anywhere_settings_title))
            .setContentText(context.getString(R.string.translate_anywhere_settings_description))
            .setSmallIcon(Drawables.ic_notification)
            .setContentIntent(
                PendingIntentFactory.getActivity(
                    context,
                    context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                        .setAction(PriteZoSettingsIntentHandler.ACTION_OPEN_TRANSLATE_ANYWHERE_SETTINGS),
                )
            )
            // The action shows the icon again when it is hidden, and hides it otherwise.
            .addAction(
                0,
                context.getString(
                    if (visibility == Overlay.Visibility.VISIBLE) R.string.translate_anywhere_notification_hide_icon
                    else R.string.translate_anywhere_notification_show_icon
                ),
                IconVisibilityReceiver.pendingIntent(context, visibility),
            )
            .build()
}

/**
 * The user can revoke this permission in system settings at any time, so the result holds only for
 * the moment it is read.
 */
fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
