/*
 * Builds activity and broadcast PendingIntents, adding mutability flags on Android 12 and later.
 */
package com.norlazo.mobiletranslator.core.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntentFactory {
    private fun flags(mutable: Boolean): Int {
        // FLAG_MUTABLE and FLAG_IMMUTABLE exist from API 31, which requires one of them. Below
        // that level no mutability flag is added.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
    }

    fun getActivity(
        context: Context,
        intent: Intent,
        mutable: Boolean = false,
        requestCode: Int = 0
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            flags(mutable) or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun getBroadcast(
        context: Context,
        intent: Intent,
        mutable: Boolean = false,
        requestCode: Int = 0
    ): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            flags(mutable) or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }
}
