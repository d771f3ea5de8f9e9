/*
 * Binds a tracker, store and converter to TrackingReducer, whose default methods do all the
 * reducing; the nested Factory builds one from just a store and converter.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.common.ResultStore
import app.statistics.mapping.TrackingEventConverter

class TrackingReducerImpl(
    override val tracker: PageTracker,
    override val textTransformer: ResultStore,
    override val eventConverter: TrackingEventConverter,
) : TrackingReducer {

    fun interface Factory {
        fun create(
            textTransformer: ResultStore,
            eventConverter: TrackingEventConverter,
        ): TrackingReducerImpl
    }
}
