package statistics.di

import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.statistics.PageTracker

/** The app-scoped page tracker, for code that reaches it through the component holder. */
interface TrackerEntryPoint : DiModule {
    val tracker: PageTracker
}
