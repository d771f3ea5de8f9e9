/*
 * Turns app lifecycle changes into tracking events: ON_START records App.Foreground and ON_STOP
 * records App.Background. Nothing is tracked until register adds this object as an observer of the
 * app lifecycle.
 */
package com.norlazo.mobiletranslator.statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import applifecycle.AppLifecycle

import common.Tracker

import platform.Registrable

import tracking.TrackingEvent

class TrackingAppLifecycleListener(private val tracker: Tracker, private val appLifecycle: AppLifecycle) :
    Registrable, LifecycleEventObserver {
    override fun register() {
        appLifecycle.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only these two events are tracked; every other lifecycle event falls through to the
            // empty else branch.
            Lifecycle.Event.ON_START -> tracker.track(TrackingEvent.App.Foreground)
            Lifecycle.Event.ON_STOP -> tracker.track(TrackingEvent.App.Background)
            else -> { /* nothing relevant here for the tracker */
            }
        }
    }
}
