/*
 * Adapts LightEventTrackerProvider to the TrackerFactory interface: callers pass the ResultStore
 * and converter, and the wrapped provider adds the injected reducer factory and dispatcher.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.common.ResultStore
import app.statistics.mapping.TrackingEventConverter
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class LightEventTrackerFactory(
    private val delegateFactory: LightEventTrackerProvider
) : LightEventTracker.TrackerFactory {

    companion object {
        @JvmStatic
        fun create(delegateFactory: LightEventTrackerProvider): Provider<LightEventTracker.TrackerFactory> {
            // Dagger's InstanceFactory holds this one adapter, so every get() returns the same
            // factory object.
            return InstanceFactory.create(LightEventTrackerFactory(delegateFactory))
        }
    }

    override fun create(
        translatorInputStore: ResultStore,
        eventConverter: TrackingEventConverter
    ): LightEventTracker {
        return delegateFactory.createTracker(translatorInputStore, eventConverter)
    }
}
