/*
 * Concrete WriterFeature that receives its history repository, page tracker and statistics
 * listener as constructor arguments and returns that listener as its statistics reporter.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.common.HistoryRepository
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener

class WriteSystemViewModel constructor(
    override val writer: HistoryRepository,
    private val reducedEventTracker: StatisticsListener,
    override val tracker: PageTracker
) : WriterFeature() {
    override fun getStatisticsReporter() = reducedEventTracker
}
