/*
 * Forwards translator statistics events into a feedback store whose reducer is built from the
 * given ResultStore and TrackingEventConverter. Each onStatistic call wraps the incoming event as
 * OnTrackingEvent and posts it through the store's scope, so the tracking logic lives in the
 * reducer.
 */
package com.norlazo.mobiletranslator.statistics

import analytics.mapper.TranslatorEvent
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import app.statistics.mapping.TrackingEventConverter

class LightEventTracker(
    lightEventTrackerSystem: TrackingReducerImpl.Factory,
    textTransformer: ResultStore,
    eventConverter: TrackingEventConverter,
    ioDispatcher: CoroutineDispatcher,
) : StatisticsListener {
    /**
     * The reducer factory is called once here, at construction, and the result runs on
     * ioDispatcher. SharingStarted.Eagerly is the kotlinx policy that starts sharing at once
     * instead of waiting for a first subscriber.
     */
    private val feedbackChannel = DefaultFeedbackStore(
        ioDispatcher,
        lightEventTrackerSystem.create(textTransformer, eventConverter),
        undeliveredEventHandler(),
        SharingStarted.Eagerly
    )

    override fun onStatistic(event: TranslatorEvent) {
        feedbackChannel.scope.post(TrackingReducer.TrackingEvent.OnTrackingEvent(event))
    }

    interface TrackerFactory {
        fun create(
            translatorInputStore: ResultStore,
            eventConverter: TrackingEventConverter,
        ): LightEventTracker
    }
}
