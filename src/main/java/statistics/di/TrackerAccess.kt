package statistics.di

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.statistics.Tracker

/**
 * Looks up the app-scoped [Tracker] through the component holder.
 */
fun appTracker(): Tracker =
  ComponentHolder.getDependency(AppScope, Tracker::class.java, TrackerEntryPoint::tracker)
