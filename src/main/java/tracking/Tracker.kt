// The app-scoped page tracker under the name the view models import.
package tracking

typealias Tracker = com.norlazo.mobiletranslator.statistics.PageTracker
