/*
 * Dagger factory that supplies a StatisticsListener by returning the reducedEventTracker held by a
 * ReducedEventTrackingAdapter. get() delegates to the static provide method, which throws
 * NullPointerException if that tracker is null.
 */
package statistics.di

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import dagger.internal.Factory
import dagger.internal.Preconditions

class ReducedEventTrackerProvider(
  private val module: ReducedEventTrackingAdapter,
) : Factory<StatisticsListener> {
  override fun get(): StatisticsListener
    = provideReducedEventTracker(module)

  companion object FACTORY {
    @JvmStatic
    fun create(module: ReducedEventTrackingAdapter): ReducedEventTrackerProvider
      = ReducedEventTrackerProvider(module)

    // No new object is built here; callers receive the module's own instance.
    fun provideReducedEventTracker(module: ReducedEventTrackingAdapter): StatisticsListener
      = Preconditions.checkNotNull(
        module.reducedEventTracker,
        "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
