/*
 * Binds FormalityFeature to a concrete TranslatorStore and hands the injected StatisticsListener
 * out as the reporter for its tracking side effects.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.statistics.StatisticsListener

class FormalityFeatureImpl(
    override val translator: TranslatorStore,
    private val reducedEventTracker: StatisticsListener,
) : FormalityFeature {
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
}
