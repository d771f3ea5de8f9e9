/*
 * Holds the StatisticsListener that ReducedEventTrackerProvider returns as is.
 */
package statistics.di

import com.norlazo.mobiletranslator.statistics.StatisticsListener

class ReducedEventTrackingAdapter(
    val reducedEventTracker: StatisticsListener,
)
