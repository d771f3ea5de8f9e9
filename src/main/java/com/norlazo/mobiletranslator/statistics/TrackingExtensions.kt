package com.norlazo.mobiletranslator.statistics

import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.RequestFactories
import analytics.mapper.TranslatorEvent

/**
 * The reporter is captured when trackStatisticsEvent runs. Later changes to statisticsReporter do not affect
 * the returned caller.
 */
fun StatisticsProvider.trackStatisticsEvent(trackingEvent: TranslatorEvent): RecoverableFunCaller {
    val listener = this.statisticsReporter
    return RequestFactories.fromMapperWithArg(listener::onStatistic, trackingEvent)
}
