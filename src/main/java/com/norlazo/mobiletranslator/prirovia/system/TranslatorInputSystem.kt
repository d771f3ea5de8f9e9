/*
 * Exposes the injected statistics listener as the reporter that PriroViaEffects asks for through
 * getStatisticsReporter.
 */
package com.norlazo.mobiletranslator.prirovia.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener

class TranslatorInputSystem(private val reducedEventTracker: StatisticsListener) : PriroViaEffects {
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
}
