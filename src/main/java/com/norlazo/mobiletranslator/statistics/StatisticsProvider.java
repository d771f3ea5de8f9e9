/*
 * Hands out the StatisticsListener that TranslatorEvents are reported to.
 */
package com.norlazo.mobiletranslator.statistics;

public interface StatisticsProvider {
    StatisticsListener getStatisticsReporter();
}
