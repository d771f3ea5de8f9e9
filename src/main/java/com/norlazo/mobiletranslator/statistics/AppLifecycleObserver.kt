/*
 * Reports app foreground and background transitions to a PageTracker: an ON_START lifecycle event
 * logs a Resumed screen event and ON_STOP logs Paused, while every other lifecycle event is
 * ignored.
 */
package com.norlazo.mobiletranslator.statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.util.Disposable
import analytics.mapper.UiEvent

class AppLifecycleObserver(
    private val tracker: PageTracker,
    private val appLifecycle: LifecycleStateHolder
) : LifecycleEventObserver, Disposable {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Only start and stop are mapped, so create, resume, pause and destroy produce no tracked
        // event.
        when (event) {
            Lifecycle.Event.ON_START -> tracker.logEvent(UiEvent.ScreenEvent.Resumed)
            Lifecycle.Event.ON_STOP -> tracker.logEvent(UiEvent.ScreenEvent.Paused)
            else -> { /* do nothing */
            }
        }
    }

    override fun dispose() {
        appLifecycle.lifecycle.addObserver(this)
    }
}
