/*
 * Binds the reducer's abstract store, validator and tracker to constructor arguments, and exposes
 * the given StatisticsListener as its statistics reporter.
 */
package com.norlazo.mobiletranslator.prirovia.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import validation.InputValidationService

class PriroViaSystem(
    override val textTransformer: ResultStore,
    override val inputValidationService: InputValidationService,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
) : PriroViaReducer() {
    /**
     * Each call returns the same listener instance.
     */
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
}
