package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.runtime.Composable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import statistics.di.appTracker

/** Sets [appTrackingContext] as the PageTracker's tracking context while the host Lifecycle
 * is resumed and resets it when the host Lifecycle is paused.
 */
@Composable
fun TrackAppTracking(
    appTrackingContext: AppTrackingContext,
) {
    ObserveLifecycle(object : DefaultLifecycleObserver {
        // Fetched once, when the observer is created, and reused by both callbacks.
        private val pageTracker = appTracker()

        override fun onPause(owner: LifecycleOwner) {
            // Reset on pause so this context applies only while the host is resumed.
            pageTracker.setTrackingContext(AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED)
        }

        override fun onResume(owner: LifecycleOwner) {
            pageTracker.setTrackingContext(appTrackingContext)
        }
    })
}
