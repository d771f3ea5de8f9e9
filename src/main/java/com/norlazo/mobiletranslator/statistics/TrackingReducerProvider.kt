/*
 * Builds TrackingReducerImpl instances, getting the PageTracker from the injected Provider at each
 * createReducer call rather than at construction, and passing it with the caller's store and
 * converter to newInstance. The static create only wraps a Provider, and newInstance builds
 * directly from an already obtained tracker.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.common.ResultStore
import javax.inject.Provider
import app.statistics.mapping.TrackingEventConverter

class TrackingReducerProvider(private val tracker: Provider<PageTracker>) {

    fun createReducer(
        textTransformer: ResultStore,
        eventConverter: TrackingEventConverter,
    ): TrackingReducerImpl {
        return newInstance(tracker.get(), textTransformer, eventConverter)
    }

    companion object {
        @JvmStatic
        fun create(tracker: Provider<PageTracker>): TrackingReducerProvider {
            return TrackingReducerProvider(tracker)
        }

        fun newInstance(
            tracker: PageTracker,
            textTransformer: ResultStore,
            eventConverter: TrackingEventConverter,
        ): TrackingReducerImpl {
            return TrackingReducerImpl(tracker, textTransformer, eventConverter)
        }
    }
}
