/*
 * Adapts a TrackingReducerProvider to the TrackingReducerImpl.Factory interface by forwarding
 * create's two arguments unchanged to createReducer.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.common.ResultStore
import app.statistics.mapping.TrackingEventConverter
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class TrackerFactoryProvider(private val delegateFactory: TrackingReducerProvider) :
    TrackingReducerImpl.Factory {
    override fun create(
        textTransformer: ResultStore,
        eventConverter: TrackingEventConverter
    ): TrackingReducerImpl {
        return delegateFactory.createReducer(textTransformer, eventConverter)
    }

    companion object {
        /**
         * Wraps one adapter instance in an InstanceFactory, so the returned Provider hands out
         * that same factory on every get.
         */
        @JvmStatic
        fun createFactory(delegateFactory: TrackingReducerProvider): Provider<TrackingReducerImpl.Factory> =
            InstanceFactory.create(TrackerFactoryProvider(delegateFactory))
    }
}
