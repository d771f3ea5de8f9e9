/*
 * Observes a lifecycle and reports start and stop to the tracker as AppEvent.Lifecycle events.
 */
package com.norlazo.mobiletranslator.statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import tracking.Tracker
import events.AppEvent

class AppLifecycleListener(
  private val tracker: Tracker,
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Only ON_START and ON_STOP produce an event; every other event, and the source owner, is
    // ignored.
    when (event) {
      Lifecycle.Event.ON_START -> tracker.track(event = AppEvent.Lifecycle.Started)
      Lifecycle.Event.ON_STOP -> tracker.track(event = AppEvent.Lifecycle.Stopped)
      else -> { /* noop */ }
    }
  }
}
