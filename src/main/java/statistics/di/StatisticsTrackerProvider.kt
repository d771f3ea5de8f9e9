/*
 * Dagger factory for PageTracker. Each get() resolves three dependencies from their Providers at
 * call time: the tracker factory, the event mapper and the info provider. It then passes them to
 * StatisticsTrackerModule, which builds the tracker, and rejects a null result. The tracker itself
 * is created by StatisticsTracker.Factory, so whether instances are shared depends on that factory
 * and on any scoping outside this class.
 */
package statistics.di

import app.statistics.mapping.TrackingEventMapper
import com.norlazo.mobiletranslator.statistics.StatisticsTracker
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.provider.StatisticsInfoProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class StatisticsTrackerProvider(
  private val statisticsTrackerFactory: Provider<StatisticsTracker.Factory>,
  private val trackingEventConverter: Provider<TrackingEventMapper>,
  private val clientInfoProvider: Provider<StatisticsInfoProvider>,
) : Factory<PageTracker> {
  /**
   * The three providers are read in declaration order on every call and are not cached here.
   */
  override fun get(): PageTracker
    = provideStatisticsTracker(
      statisticsTrackerFactory.get(),
      trackingEventConverter.get(),
      clientInfoProvider.get()
    )

  companion object {
    // Only stores the three providers; nothing is resolved until get() is called.
    @JvmStatic
    fun create(
      statisticsTrackerFactory: Provider<StatisticsTracker.Factory>,
      trackingEventConverter: Provider<TrackingEventMapper>,
      clientInfoProvider: Provider<StatisticsInfoProvider>,
    ): StatisticsTrackerProvider
      = StatisticsTrackerProvider(statisticsTrackerFactory, trackingEventConverter, clientInfoProvider)

    // Callable without a factory instance, which lets generated code use it directly. A null
    // tracker throws NullPointerException with the message below.
    fun provideStatisticsTracker(
      statisticsTrackerFactory: StatisticsTracker.Factory,
      trackingEventConverter: TrackingEventMapper,
      clientInfoProvider: StatisticsInfoProvider,
    ): PageTracker
      = Preconditions.checkNotNull(
        StatisticsTrackerModule.provideStatisticsTracker(
          statisticsTrackerFactory,
          trackingEventConverter,
          clientInfoProvider
        ),
        "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
