package statistics.di

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.statistics.PageTracker

/**
 * Looks up the app-scoped [Tracker] through the component holder.
 */
fun appTracker(): PageTracker =
  ComponentHolder.get(AppScope, PageTracker::class.java, TrackerEntryPoint::tracker)
