/*
 * Builds the app's PageTracker by handing the event mapper and the client info provider to an
 * injected StatisticsTracker.Factory. StatisticsTrackerProvider calls this and checks the result
 * for null.
 */
package statistics.di

import app.statistics.mapping.TrackingEventMapper
import com.norlazo.mobiletranslator.statistics.StatisticsTracker
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.provider.StatisticsInfoProvider

object StatisticsTrackerModule {

    fun provideStatisticsTracker(
        statisticsTrackerFactory: StatisticsTracker.Factory,
        trackingEventConverter: TrackingEventMapper,
        clientInfoProvider: StatisticsInfoProvider,
    ): PageTracker {
        return statisticsTrackerFactory.create(trackingEventConverter, clientInfoProvider)
    }
}
