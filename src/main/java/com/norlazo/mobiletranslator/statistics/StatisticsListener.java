/*
 * Receives each TranslatorEvent passed to onStatistic, one event per call.
 */
package com.norlazo.mobiletranslator.statistics;

import analytics.mapper.TranslatorEvent;

public interface StatisticsListener {
    void onStatistic(TranslatorEvent event);
}
