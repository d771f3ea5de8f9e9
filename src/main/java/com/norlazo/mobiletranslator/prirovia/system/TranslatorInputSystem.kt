package com.norlazo.mobiletranslator.prirovia.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener

/**
 * Exposes the tracker passed at construction as the statistics reporter, with nothing wrapped
 * around it.
 */
class TranslatorInputSystem(reducedEventTracker: StatisticsListener) : PriroViaEffects {
    override val statisticsReporter: StatisticsListener = reducedEventTracker
}
