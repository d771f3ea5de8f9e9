/*
 * Builds LightEventTracker instances by joining the caller's ResultStore and converter with a
 * reducer factory and dispatcher taken from javax.inject Providers. The instance method resolves
 * both providers on each call and then hands off to the companion createTracker, the only place
 * that calls the constructor. The companion create just wraps the two providers for injection.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.common.ResultStore
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import app.statistics.mapping.TrackingEventConverter

class LightEventTrackerProvider(
    private val lightEventTrackerSystemProvider: Provider<TrackingReducerImpl.Factory>,
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
) {

    fun createTracker(textTransformer: ResultStore, eventConverter: TrackingEventConverter): LightEventTracker {
        // get() runs once per tracker built, so under a non-singleton binding each tracker can get
        // a fresh reducer factory or dispatcher.
        return Companion.createTracker(lightEventTrackerSystemProvider.get(), textTransformer, eventConverter, ioDispatcherProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(lightEventTrackerSystemProvider: Provider<TrackingReducerImpl.Factory>, ioDispatcherProvider: Provider<CoroutineDispatcher>): LightEventTrackerProvider {
            return LightEventTrackerProvider(lightEventTrackerSystemProvider, ioDispatcherProvider)
        }

        fun createTracker(
            lightEventTrackerSystem: TrackingReducerImpl.Factory,
            textTransformer: ResultStore,
            eventConverter: TrackingEventConverter, ioDispatcher: CoroutineDispatcher
        ): LightEventTracker {
            return LightEventTracker(lightEventTrackerSystem, textTransformer, eventConverter, ioDispatcher)
        }
    }
}
