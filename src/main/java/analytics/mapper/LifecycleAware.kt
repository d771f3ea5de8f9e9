// A system whose UI events are logged through the page tracker.
package analytics.mapper

import com.norlazo.mobiletranslator.statistics.PageTracker

interface LifecycleAware {
    val tracker: PageTracker
}
