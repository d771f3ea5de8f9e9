package com.norlazo.mobiletranslator.statistics

import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.RequestFactories
import com.norlazo.mobiletranslator.statistics.model.ReducedTrackingEvent

/**
 * The reporter is captured when trackEvent runs. Later changes to statisticsReporter do not affect
 * the returned caller.
 */
fun StatisticsProvider.trackEvent(trackingEvent: ReducedTrackingEvent): RecoverableFunCaller {
    val listener = this.statisticsReporter
    return RequestFactories.fromMapperWithArg(listener::enqueueTrackingEvent, trackingEvent)
}
