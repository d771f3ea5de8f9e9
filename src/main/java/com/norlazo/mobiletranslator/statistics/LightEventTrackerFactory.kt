package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.common.ResultStore
import app.statistics.mapping.TrackingEventConverter

/**
 * Callers supply only the store and the converter. The delegate supplies the reducer factory and
 * the dispatcher.
 */
class LightEventTrackerFactory(
    private val delegateFactory: LightEventTrackerProvider
) : LightEventTracker.TrackerFactory {

    companion object {
        /**
         * JvmStatic keeps this reachable from Java as a plain static call.
         */
        @JvmStatic
        fun create(delegateFactory: LightEventTrackerProvider): Q5.g_2<LightEventTracker.TrackerFactory> {
            return Q5.e_2.a(LightEventTrackerFactory(delegateFactory))
        }
    }

    override fun create(
        textTransformer: ResultStore,
        eventConverter: TrackingEventConverter
    ): LightEventTracker {
        return delegateFactory.createTracker(textTransformer, eventConverter)
    }
}
