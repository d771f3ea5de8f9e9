/*
 * Bound service that hands out the service client binder from the app-scoped component and does no
 * work for start requests.
 */
package com.norlazo.mobiletranslator.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.di.AppComponent

class DeepLService : Service() {
    override fun onBind(intent: Intent): IBinder = ComponentHolder.get(
        AppScope,
        CompanionService::class.java,
        AppComponent::getServiceClient,
    )

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Not sticky, so the system won't restart this service after killing it.
        return START_NOT_STICKY
    }
}
