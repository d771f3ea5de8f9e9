/*
 * Builds the ForegroundInfo for a worker running in the foreground. It registers a
 * minimum-importance "Worker_Channel" that is hidden on the lock screen. It then posts a
 * notification that opens the app's launch intent.
 */
package com.norlazo.mobiletranslator.core.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import common.Drawables
import common.StringKeys

fun Context.createForegroundInfo(): ForegroundInfo {
    // Create a Notification channel
    ContextCompat.getSystemService(this, NotificationManager::class.java)?.apply {
        NotificationChannel(
            "Worker_Channel",
            getString(StringKeys.worker_channel_name),
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_SECRET
            createNotificationChannel(this)
        }
    }

    val notification = NotificationCompat.Builder(this, "Worker_Channel")
        .setContentTitle(getString(StringKeys.worker_notification_title))
        .setSmallIcon(Drawables.ic_notification)
        .setContentIntent(PendingIntentFactory.getActivity(this, packageManager.getLaunchIntentForPackage(packageName)!!))
        .setOngoing(false)
        .build()

    // The notification id is a fixed value, so every call returns the same id.
    return ForegroundInfo(
        21,
        notification
    )
}
