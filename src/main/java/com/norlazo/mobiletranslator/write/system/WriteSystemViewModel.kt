package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.common.HistoryRepository
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener

/**
 * Holds no state of its own; it only hands its three constructor dependencies to WriterFeature.
 */
class WriteSystemViewModel constructor(
    private val writer: HistoryRepository,
    private val reducedEventTracker: StatisticsListener,
    private val tracker: PageTracker
) : WriterFeature() {
    override fun getWriter() = writer

    override fun getStatisticsReporter() = reducedEventTracker

    override fun pageTracker() = tracker
}
